/*
 * Opens the remark editor for the inviting user, prefilled with the dialog's display name. A
 * confirmed remark is passed to an InviteNameRefresher bound to this dialog. Rapid repeat clicks
 * are ignored.
 */
package app.friend.offline.dialog

import android.view.View
import app.util3.fastClick

internal class OpenRemarkDialogClickListener(private val dialog: InviteDialog2) : View.OnClickListener {
    override fun onClick(p0: View) {
        if (fastClick()) return
        RemarkChangeInputDialog(
            remoteUid = dialog.joinInviteBean.inviteUserDTO.userId,
            avatar = dialog.joinInviteBean.inviteUserDTO.avatar,
            nickname = dialog.displayName,
            onConfirm = InviteNameRefresher(dialog)
        ).show(dialog.parentFragmentManager, "RemarkChangeInputDialog")
    }
}
