/*
 * Click listener for the confirm button. It ignores rapid repeat clicks and passes the dialog to
 * its own btnClick handler.
 */
package app.friend.offline.dialog

import android.view.View
import app.util3.fastClick

internal class InviteDialogConfirmClickListener(private val dialog: InviteDialog2) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (fastClick()) return
        dialog.btnClick(dialog)
    }
}
