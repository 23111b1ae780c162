/*
 * Closes an InviteDialog2, even after its state was saved, then finishes the default pop flow.
 */
package app.friend.offline.dialog

import app.pop.flow.StartPopFlowManager

object DismissInviteDialog : (InviteDialog2) -> Unit {
    override fun invoke(dialog: InviteDialog2) {
        dialog.dismissAllowingStateLoss()
        StartPopFlowManager.DEFAULT.finishFlow()
    }
}
