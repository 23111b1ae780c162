/*
 * Opens help and feedback on click, ignoring rapid repeats, and logs the settings event with its
 * own type value.
 */
package app.profile.settings

import android.view.View
import app.analytics.LogEventUtils
import app.profile.cue.ProfileRouter
import app.util3.AppUtils

class MiscSettingClickListener:View.OnClickListener{
    override fun onClick(view: View?) {
        if (AppUtils.isFastClick())return
        ProfileRouter.openHelpFeedback()
        LogEventUtils.logEventWithParams("5-14",
            "type" to "6"
        )
    }
}
