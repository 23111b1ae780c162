/*
 * Button action that dismisses an InviteDialog2 with state loss allowed, then calls finishFlow on
 * the default flow manager.
 */
package app.friend.offline.dialog

import app.pop.flow.StartPopFlowManager

object DismissInviteDialogAlt : (InviteDialog2) -> Unit {
    override fun invoke(dialog: InviteDialog2) {
        dialog.dismissAllowingStateLoss()
        StartPopFlowManager.DEFAULT.finishFlow()
    }
}
