/*
 * Opens ApplyFriendDialog from an addable contact's button once the fast-click guard lets the
 * click through. The dialog gets the contact's nickname, or an empty string when releationData or
 * nickname is null, and confirming it runs FriendApplyCallback for the same row.
 */
package app.contacts.invite

import android.view.View
import app.dialog.ApplyFriendDialog
import com.talvetra.biz.pop.login.bean.ContactsBean
import app.util3.AppUtils

class AddFriendClickListener(
    private val contact: ContactsBean,
    private val fragment: NewsShareSearchFragment,
    private val adapter: NewsShareSearchFragment.FriendAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        ApplyFriendDialog(
            contact.releationData?.nickname ?: "",
            sourceId = 3,
            onConfirm = FriendApplyCallback(fragment, contact, adapter, position)
        ).show(fragment.parentFragmentManager, "FriendInput")
    }
}
