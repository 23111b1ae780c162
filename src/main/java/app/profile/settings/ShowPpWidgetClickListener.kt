/*
 * Shows the app widget guide dialog on tap and logs an analytics event for it.
 */
package app.profile.settings

import android.view.View
import app.analytics.LogEventUtils
import app.profile.cue.widget.AppWidgetGuideDialog
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingActivity

class ShowPpWidgetClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }

        // The dialog is added under the tag "ppWidgetGuid". Event "5-14" with type "10" is logged
        // after show is called.
        AppWidgetGuideDialog(false).apply {
            show(this@ShowPpWidgetClickListener.activity.supportFragmentManager, "ppWidgetGuid")
        }

        // 个人中心	设置	小部件弹窗
        LogEventUtils.logEventWithParams(
            "5-14", Pair("type", "10")
        )
    }
}
