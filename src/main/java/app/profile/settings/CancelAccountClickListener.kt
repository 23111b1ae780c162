/*
 * Asks the user to confirm account cancellation in a dialog and logs an analytics event for the
 * tap.
 */
package app.profile.settings

import android.view.View
import app.analytics.LogEventUtils
import app.share.ui.CustomDialog
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingActivity

class CancelAccountClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }
        // The dialog only asks. AbortUserConfirmCallback handles the confirm action. The event
        // "5-14" with type "8" is logged right after show, so it is recorded whether or not the
        // user confirms.
        CustomDialog(
            "注销确认",
            "账号注销后，当前的内容、好友关系将会一起注销且不可找回，确认仍要注销吗",
            confirmText = "同意",
            callback = AbortUserConfirmCallback(activity)
        ).show(activity.supportFragmentManager)

        // 个人中心	设置	注销帐号
        LogEventUtils.logEventWithParams(
            "5-14",
            Pair("type", "8")
        )

    }
}
