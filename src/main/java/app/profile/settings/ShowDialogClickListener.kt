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

        // The cast throws if realtimeUpdateItem holds null or another dialog type.
        val normalPopDialog = activity.realtimeUpdateItem.value as NormalPopDialog
        normalPopDialog.show(activity.supportFragmentManager)

    }
}
