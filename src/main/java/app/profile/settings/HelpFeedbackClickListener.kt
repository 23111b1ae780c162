/*
 * On a debounced tap, asks the help feedback view model to request permissions and start picking,
 * passing the activity.
 */
package app.profile.settings

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.HelpFeedbackActivity

class HelpFeedbackClickListener(private val activity: HelpFeedbackActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastDoubleClick()) return
        HelpFeedbackActivity.viewModelOf(activity).requestPermissionsAndPick(activity)
    }
}
