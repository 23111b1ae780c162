/*
 * On click, dismisses the dialog with state loss allowed, unless AppUtils.fastClick returns true.
 */
package app.feed

import android.view.View
import app.util3.AppUtils

class FeedDismissClickListener(private val dialog: FeedMoreOptionDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.fastClick()) {
            return
        }
        dialog.dismissAllowingStateLoss()
    }
}
