/*
 * Handles a tap on the help control of CueActivity by ignoring rapid repeats, showing the dialog
 * held in the activity's repository, then logging an event tagged "1" when remoteUid matches the
 * current user id and "2" otherwise.
 */
package app.profile.cue

import android.view.View
import app.analytics.LogEventUtils
import app.user.CurrentUser
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.CueActivity

class HelpClickListener(private val activity: CueActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) return
        activity.repository.value.show(activity.supportFragmentManager,"HelpDialog")
        val type = if (activity.remoteUid == CurrentUser.getUserId2()){
            "1"
        }else{
            "2"
        }
        LogEventUtils.logEventWithParams("5-17", "type" to type)
    }
}
