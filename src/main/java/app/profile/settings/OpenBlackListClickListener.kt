/*
 * Starts BlackListActivity from the alert settings activity held since construction; a click that
 * AppUtils.isFastClick flags returns before any activity is started.
 */
package app.profile.settings

import android.content.Intent
import android.view.View
import com.talvetra.biz.pop.profile.settings.BlackListActivity
import com.talvetra.biz.pop.profile.settings.SettingAlertActivity
import app.util3.AppUtils

class OpenBlackListClickListener(activity: SettingAlertActivity) : View.OnClickListener {

    private val activity: SettingAlertActivity

    init {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        activity.startActivity(android.content.Intent(activity, BlackListActivity::class.java))
    }
}
