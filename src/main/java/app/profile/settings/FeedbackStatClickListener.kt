/*
 * Opens the notification settings through ProfileRouter and logs event "5-14" with type "2";
 * clicks that AppUtils.isFastClick flags do nothing.
 */
package app.profile.settings

import android.view.View
import app.analytics.LogEventUtils
import app.profile.cue.ProfileRouter
import app.util3.AppUtils

/**
    * 跳转推送设置
    */
 class FeedbackStatClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        ProfileRouter.openNotificationSettings()
        LogEventUtils.logEventWithParams("5-14", "type" to "2")
    }
}
