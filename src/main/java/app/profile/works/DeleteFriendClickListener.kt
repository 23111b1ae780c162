/*
 * Click handler for the delete-friend option; it always asks for confirmation before anything
 * reaches the listener.
 */
package app.profile.works

import android.view.View
import app.share.ui.CustomDialog
import app.util3.AppUtils

class DeleteFriendClickListener(val dialog: PersonalMoreDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        // DeleteConfirmAction receives the user's choice and closes the more-dialog whatever the
        // answer.
        val confirmDialog = CustomDialog(
            "删除好友",
            "删除好友后，feed页将不再展示双方内容动态的更新，也无法互相上传内容至对方主页，确认删除吗？",
            confirmText = "删除",
            callback = DeleteConfirmAction(dialog)
        )
        confirmDialog.show(dialog.parentFragmentManager)
    }
}
