/*
 * Shows the activity's action menu. actionDialog is cast to MBottomAlertListDialog, so a value of
 * any other type throws ClassCastException.
 */
package app.profile.settings

import android.view.View
import app.util3.AppUtils
import com.dd.base.weight.MBottomAlertListDialog
import com.talvetra.biz.pop.profile.settings.SettingActivity

/**
 * 显示操作菜单
 */
class ShowListDialogClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }

        val dialog = activity.actionDialog as MBottomAlertListDialog
        dialog.show()
    }
}
