/*
 * Shows a CompleteInviteDialog on the activity's fragment manager, whose onComplete callback is a
 * ConfirmExitAction for that activity.
 */
package app.upload.recommend

import app.dialog.CompleteInviteDialog
import com.talvetra.biz.pop.upload.UpLoadActivity

class ShowExitDialogAction(private val activity: UpLoadActivity) :
    (() -> Unit) {
    override fun invoke() {
        CompleteInviteDialog(
            onComplete = ConfirmExitAction(activity)
        ).show(activity.supportFragmentManager)

    }
}
