/*
 * Opens the common-settings screen from the settings screen on click; clicks that come too soon
 * after the last one are ignored, so rapid taps don't start several screens.
 */
package app.profile.settings

import android.content.Intent
import android.view.View
import com.talvetra.biz.pop.profile.settings.SettingActivity
import com.talvetra.biz.pop.profile.settings.SettingCommonActivity
import app.util3.AppUtils

class SettingActivityClickListener(
    private val activity: SettingActivity
) :View.OnClickListener{
    override fun onClick(view: View?) {
        if (AppUtils.isFastClick())return
        activity.startActivity(Intent(activity,SettingCommonActivity::class.java))
    }
}
