/*
 * Confirms and sends an invitation to a contact's phone number. After a debounce check, a
 * confirmation dialog appears. Only on confirm does the view model send the invite, the contact
 * get marked invited, its row redraw and an analytics event fire.
 */
package app.contacts.invite

import android.view.View
import app.analytics.LogEventUtils
import app.dialog.NormalPopDialog
import app.util3.AppUtils
import com.talvetra.biz.pop.login.bean.ContactsBean

class UploadClickListener(
    private val presenter: ShareContactFragment,
    private val contact: ContactsBean,
    private val adapter: ShareContactFragment.ContactAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        // Cancelling the dialog leaves the contact and the list untouched.
        val dialog = NormalPopDialog(
            title = "上传给好友",
            info = "将给你的好友发送一份邀请，注册后即可查看你为Ta上传的内容",
            onConfirm = {
                presenter.viewModel.inviteFriend(contact.phone)
                contact.invited = true
                adapter.notifyItemChanged(position)
                LogEventUtils.logEventWithParams(
                    "6-15",
                    "type" to "2"
                        , "target_uid" to contact.uid
                        , "innersource" to "3"
                )
            })
        dialog.show(presenter.parentFragmentManager)
    }
}
