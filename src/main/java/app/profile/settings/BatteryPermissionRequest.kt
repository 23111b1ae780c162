package app.profile.settings

import android.view.View
import app.util3.PermissionRequest
import com.talvetra.biz.pop.profile.settings.SettingActivity

class BatteryPermissionRequest(private val activity: SettingActivity) : () -> Unit {
    companion object {
        val REQUEST_IGNORE_BATTERY_OPTIMIZATIONS =
            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
    }

    override fun invoke() {
        PermissionRequest(activity).apply {
            permission(REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            // The battery optimization layout is hidden whenever the callback runs, whatever its
            // two arguments report.
            callback { _, _ ->
                activity.binding.flSettingsWidgetRefresh.visibility = View.GONE
            }
        }
    }
}
