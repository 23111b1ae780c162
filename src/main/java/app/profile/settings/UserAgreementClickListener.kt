/*
 * Opens the terms-of-service web page with a title on click, ignoring rapid repeats, and logs the
 * settings event with a type parameter.
 */
package app.profile.settings

import android.view.View
import app.analytics.LogEventUtils
import app.profile.cue.ProfileRouter
import app.util3.AppUtils

class UserAgreementClickListener:View.OnClickListener{
    override fun onClick(view: View?) {
        if (AppUtils.isFastClick())return
        ProfileRouter.openWebPage(ProfileRouter.termsService,"用户协议")
        LogEventUtils.logEventWithParams("5-14",
            "type" to "5"
        )
    }
}
