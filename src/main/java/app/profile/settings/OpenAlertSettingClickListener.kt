/*
 * Opens SettingAlertActivity from the common settings screen, then logs event "5-14" with type
 * "3", the same event that FeedbackStatClickListener logs with type "2". Fast repeated clicks are
 * ignored.
 */
package app.profile.settings

import android.content.Intent
import android.view.View
import app.analytics.LogEventUtils
import com.talvetra.biz.pop.profile.settings.SettingAlertActivity
import com.talvetra.biz.pop.profile.settings.SettingCommonActivity
import app.util3.AppUtils

class OpenAlertSettingClickListener(activity: SettingCommonActivity) : View.OnClickListener {

    private val activity: SettingCommonActivity

    init {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        activity.startActivity(android.content.Intent(activity, SettingAlertActivity::class.java))
        LogEventUtils.logEventWithParams("5-14", "type" to "3")
    }
}
