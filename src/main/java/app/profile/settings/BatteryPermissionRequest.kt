/*
 * Starts the battery-optimization exemption permission flow from the settings screen; its
 * companion holds the permission name and the grant handler that hides the related layout.
 */
package app.profile.settings

import android.view.View
import app.util3.PermissionRequest
import com.talvetra.biz.pop.profile.settings.SettingActivity

class BatteryPermissionRequest(private val activity: SettingActivity) : () -> Unit {
    companion object {
        val REQUEST_IGNORE_BATTERY_OPTIMIZATIONS =
            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"

        /**
         * SettingPermissionCallback's grant: the battery optimization layout is hidden whenever it
         * runs, whatever its two arguments report.
         */
        @JvmStatic
        fun hideBanner(activity: SettingActivity, permissions: List<String>, all: Boolean) {
            activity.binding.flSettingsWidgetRefresh.visibility = View.GONE
        }
    }

    override fun invoke() {
        // The request is given the permission and a SettingPermissionCallback bound to the same
        // activity, whose grant runs hideBanner.
        PermissionRequest(activity).apply {
            permission(REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            callback(SettingPermissionCallback(activity))
        }
    }
}
