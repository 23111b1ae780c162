/*
 * Dismisses an InviteDialog, allowing state loss, then ends the default pop flow through
 * finishFlow.
 */
package app.friend.offline.dialog

import app.pop.flow.StartPopFlowManager

object DismissOtherDialog : (InviteDialog) -> Unit {
    override fun invoke(dialog: InviteDialog) {
        dialog.dismissAllowingStateLoss()
        StartPopFlowManager.DEFAULT.finishFlow()
    }
}
