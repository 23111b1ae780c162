/*
 * Starts SettingAboutUsActivity from the settings activity passed in when clicked; clicks that
 * AppUtils.isFastClick marks as repeated return early without starting anything.
 */
package app.profile.settings

import android.content.Intent
import android.view.View
import com.talvetra.biz.pop.profile.settings.SettingAboutUsActivity
import com.talvetra.biz.pop.profile.settings.SettingActivity
import app.util3.AppUtils

/**
    * 打开关于我们页面
    */
class OpenAboutUsClickListener(activity: SettingActivity) : android.view.View.OnClickListener {

    private val activity: SettingActivity

    init {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        activity.startActivity(android.content.Intent(activity, SettingAboutUsActivity::class.java))
    }
}
