package app.upload.recommend

import app.dialog.InviteFriendDialog
import com.talvetra.biz.pop.upload.UpLoadActivity

/**
 * Shows the invite dialog only when the dialog's activity is an UpLoadActivity; otherwise does
 * nothing.
 */
class FinishUploadAction(private val dialog: InviteFriendDialog) : Function0<Unit> {
    override fun invoke() {
        (dialog.activity as? UpLoadActivity)?.showInviteDialog()
    }
}
