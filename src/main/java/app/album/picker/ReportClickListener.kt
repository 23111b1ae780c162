/*
 * After passing the AppUtils.isFastClick check, shows the fragment's permission dialog and then
 * logs event 3-51, with class "1" when the view model's current title is non-empty and "2"
 * otherwise.
 */
package app.album.picker

import android.view.View
import app.analytics.LogEventUtils
import app.util3.AppUtils

internal class ReportClickListener(private val fragment: JusticeFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        fragment.showPermissionDialog()
        LogEventUtils.logEventWithParams(
            "3-51",
            "type" to "1", "class" to if (fragment.viewModel.currentTitle.isNullOrEmpty()) "2" else "1"
        )
    }
}
