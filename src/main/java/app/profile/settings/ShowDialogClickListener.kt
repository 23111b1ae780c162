/*
 * On tap, shows the dialog instance the activity keeps in realtimeUpdateItem instead of creating a
 * new one.
 */
package app.profile.settings

import android.view.View
import app.dialog.NormalPopDialog
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingActivity

class ShowDialogClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }

        val normalPopDialog = activity.realtimeUpdateItem
        normalPopDialog.show(activity.supportFragmentManager)

    }
}
