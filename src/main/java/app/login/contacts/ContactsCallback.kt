/*
 * Receives the outcome of a contacts read, either a permission denial with its details or the
 * contacts read.
 */
package app.login.contacts

import com.talvetra.biz.pop.login.bean.ContactsBean

interface ContactsCallback {

    fun onPermissionDenied(
        permissions: MutableList<String>?,
        isNeverAskAgain: Boolean,
    )

    fun onContactsLoaded(contacts: List<ContactsBean>)
}
