/*
 * Opens a friend-request dialog for one contact row. When the dialog reports a submission, the
 * callback sends the request through the fragment's view model, marks the contact as applied,
 * redraws only that row and logs an analytics event.
 */
package app.contacts.invite

import android.view.View
import app.analytics.LogEventUtils
import app.dialog.ApplyFriendDialog
import app.util3.AppUtils
import com.talvetra.biz.pop.login.bean.ContactsBean

class FriendInputClickListener(
    private val contact: ContactsBean,
    private val presenter: ShareContactFragment,
    private val adapter: ShareContactFragment.ContactAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        val nickName = contact.releationData?.nickname ?: ""
        val dialog = ApplyFriendDialog(nickName, 3) { info, remark, type ->
            presenter.viewModel.addFriend(
                contact.uid, info, "5", remark, type.toString()
            )
            // The flag is set locally right after the request is sent, so the row updates without
            // waiting for any reply; a null relation leaves it unset.
            contact.releationData?.userRelationDTO?.friendApply = true
            adapter.notifyItemChanged(position)
            LogEventUtils.logEventWithParams(
                "6-15",
                "type" to "0",
                "target_uid" to contact.uid,
                "innersource" to "3"
            )
        }
        dialog.show(presenter.parentFragmentManager, "FriendInput")
    }
}
