/*
 * Closes the help feedback screen on tap, ignoring rapid repeat taps.
 */
package app.profile.settings

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.HelpFeedbackActivity

class FinishOnClickListener(private val activity: HelpFeedbackActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastDoubleClick()) return
        activity.finish()
    }
}
