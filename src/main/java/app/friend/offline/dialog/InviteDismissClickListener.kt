/*
 * Click listener for the close button. It ignores rapid repeat clicks, dismisses the invite
 * dialog, and then finishes the pop flow rather than pausing it.
 */
package app.friend.offline.dialog

import android.view.View
import app.pop.flow.StartPopFlowManager
import app.util3.fastClick

internal class InviteDismissClickListener(private val dialog: InviteDialog2) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fastClick()) return
        dialog.dismissAllowingStateLoss()
        StartPopFlowManager.getCurrentInstance().finishFlow()
    }
}
