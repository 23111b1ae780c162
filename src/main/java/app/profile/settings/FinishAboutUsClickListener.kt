/*
 * Closes the about-us screen when clicked, unless AppUtils.isFastClick reports a repeated click,
 * in which case nothing happens.
 */
package app.profile.settings

import android.view.View
import com.talvetra.biz.pop.profile.settings.SettingAboutUsActivity
import app.util3.AppUtils

 class FinishAboutUsClickListener(private val activity: SettingAboutUsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        activity.finish()
    }
}
