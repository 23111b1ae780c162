/*
 * Handles the invite button on an unregistered contact's row. After the fast-click guard it shows
 * a NormalPopDialog, and only that dialog's confirm button runs InviteContactAction for this
 * contact and row.
 */
package app.contacts.invite

import android.view.View
import app.dialog.NormalPopDialog
import com.talvetra.biz.pop.login.bean.ContactsBean
import app.util3.AppUtils

class InviteShareClickListener(
    private val fragment: NewsShareSearchFragment,
    private val contact: ContactsBean,
    private val adapter: NewsShareSearchFragment.FriendAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        NormalPopDialog(
            "上传给好友",
            "将给你的好友发送一份邀请，注册后即可查看你为Ta上传的内容",
            onConfirm = InviteContactAction(fragment, contact, adapter, position)
        ).show(fragment.parentFragmentManager)
    }
}
