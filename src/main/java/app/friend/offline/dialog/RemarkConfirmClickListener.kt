/*
 * Confirm listener for the remark editor. An empty field just closes the dialog; otherwise
 * submitRemark runs in a new coroutine on the main dispatcher. Rapid repeat clicks are ignored.
 */
package app.friend.offline.dialog

import android.view.View
import app.util3.fastClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemarkConfirmClickListener(private val dialog: RemarkChangeInputDialog) :
    View.OnClickListener {
    override fun onClick(p0: View) {
        if (fastClick()) return
        val name = dialog.binding.etRemark.text.toString()
        if (name.isEmpty()) {
            dialog.dismissAllowingStateLoss()
        } else {
            CoroutineScope(Dispatchers.Main).launch { submitRemark(name, dialog) }
        }
    }
}
