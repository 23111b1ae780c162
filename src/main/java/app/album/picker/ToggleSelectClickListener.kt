/*
 * Chooses a click action by the view model's scanning flag. When the flag is true, it opens alert
 * settings through ProfileRouter and logs event 3-48; otherwise it shows the fragment's permission
 * dialog and logs 3-50. Both events send class "1" for a non-empty current title and "2"
 * otherwise, and fast repeat clicks do nothing.
 */
package app.album.picker

import android.view.View
import app.analytics.LogEventUtils
import app.profile.cue.ProfileRouter
import app.util3.AppUtils

internal class ToggleSelectClickListener(private val fragment: JusticeFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) return
        // A null scanning value counts as false and takes the permission-dialog branch.
        val mPermission = JusticeFragment.viewModelOf(fragment).scanning.value == true
        if (mPermission) {
            ProfileRouter.openAlertSettings()
            LogEventUtils.logEventWithParams(
                "3-48",
                "type" to "1",
                "class" to if (fragment.viewModel.currentTitle?.isNotEmpty() == true) "1" else "2"
            )
        } else {
            fragment.showPermissionDialog()
            LogEventUtils.logEventWithParams(
                "3-50",
                "type" to "1",
                "class" to if (fragment.viewModel.currentTitle?.isNotEmpty() == true) "1" else "2"
            )
        }
    }
}
