/*
 * Handles the TipDialog button: skips clicks flagged by AppUtils.isFastClick, otherwise runs
 * onClick, then dismisses.
 */
package app.download.cache

import android.view.View
import app.util3.AppUtils

internal class TipDialogClickListener(private val dialog: TipDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        dialog.onClick()
        dialog.dismissAllowingStateLoss()
    }

}
