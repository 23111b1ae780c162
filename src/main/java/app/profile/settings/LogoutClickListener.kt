/*
 * Asks the user to confirm logging out and logs an analytics event for the tap.
 */
package app.profile.settings

import android.view.View
import app.analytics.LogEventUtils
import app.share.ui.CustomDialog
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingActivity

class LogoutClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }
        // LogoutConfirmCallback performs the logout on confirm. Event "5-14" with type "9" is
        // logged regardless of the user's choice.
        CustomDialog(
            "退出登录",
            "确认要退出当前登录账号吗",
            confirmText = "退出",
            callback = LogoutConfirmCallback(activity)
        ).show(activity.supportFragmentManager)

        // 个人中心	设置	退出登录
        LogEventUtils.logEventWithParams(
            "5-14", Pair("type", "9")
        )

    }
}
