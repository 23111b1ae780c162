/*
 * Receives the loaded address book, rewrites each bean's phone number in place, and gives the
 * activity a new list of contact relations with one entry per distinct number, in the order first
 * seen.
 */
package app.friend.ui

import android.annotation.SuppressLint
import app.login.contacts.ContactsCallback
import com.talvetra.biz.pop.friend.SearchActivity
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.login.bean.ContactsBean

class ContactsLoadListener(private val activity: SearchActivity) : ContactsCallback {
    @SuppressLint("NotifyDataSetChanged")
    override fun onContactsLoaded(contactList: List<ContactsBean>) {
        val contactRelations = ArrayList<ContactRelationBean>()
        val map  = HashMap<String, ContactsBean>()
        for (contactsBean in contactList) {
            // 收集到的通讯录字段不统一，去掉所有空格和 +86
            contactsBean.phone = contactsBean.phone.replace(" ", "").replace("+86", "")
            // Numbers are compared after clean-up, so "+86 123 45" followed by "12345" gives one
            // entry, built from the first bean.
            if (map[contactsBean.phone] == null) {
                contactRelations.add(ContactRelationBean(contactsBean, null))
                map.put(contactsBean.phone, contactsBean)
            }
        }
        // The activity's list is replaced as a whole each time contacts load.
        activity.contactRelations = contactRelations
    }

    @SuppressLint("SetTextI18n")
    override fun onPermissionDenied(permissions: MutableList<String>?, flag: Boolean) {
    }

}
