/*
 * Closes the alert activity when its view is tapped, ignoring rapid repeat taps.
 */
package app.profile.settings

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingAlertActivity

class AlertCloseListener(private val activity: SettingAlertActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastDoubleClick()) return
        activity.finish()
    }
}
