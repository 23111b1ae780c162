/*
 * Finishes the settings activity on tap, skipping the tap when AppUtils.isFastDoubleClick returns
 * true.
 */
package app.profile.settings

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingActivity

/**
 * 关闭按钮点击事件
 */
class CloseClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }

        activity.finish()
    }
}
