/*
 * Opens a screen where the user can allow the app to draw over other apps, picking a vendor
 * settings page by ROM and API level. On API 23 and later it asks PermissionUtils to start the
 * system page for a result. onActivityResult then rechecks the grant, passes it to the shared
 * companion callback and removes the fragment. Set callback before adding the fragment, because it
 * is read when that check runs.
 */
package app.core.permission

import android.app.Fragment
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.galravan.mdlog.MDLog

import app.util3.AppUtils
import app.core.permission.system.SystemProperties
import app.toolkit.core.crash.CrashReporter
import d.a.m.toast.ToastHelper

import java.util.Locale

class PermissionFragment : Fragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs while the fragment is attached, so the host activity is present
        // here and starts every intent below.
        val activity: Context = activity
        val manufacturer = Build.MANUFACTURER
        // Before API 23 the system overlay settings action does not exist, so ROMs are tried in
        // this order: Huawei, MIUI, OPPO, Flyme, 360/QiKU. These pages use startActivity, not a
        // result request, so neither onActivityResult nor callback runs for this branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (Build.MANUFACTURER.contains("HUAWEI")) {
                try {
                    val intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.component = ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity")
                    // Only an EMUI version of exactly 3.1 opens AddViewMonitorActivity; every
                    // other version opens NotificationManagmentActivity.
                    if (SystemProperties.emuiVersion() == 3.1) {
                        activity.startActivity(intent)
                    } else {
                        intent.component = ComponentName("com.huawei.systemmanager",
                            "com.huawei.notificationmanager.ui.NotificationManagmentActivity")
                        activity.startActivity(intent)
                    }
                } catch (e: SecurityException) {
                    val intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.component = ComponentName("com.huawei.systemmanager",
                        "com.huawei.permissionmanager.ui.GtActivity")
                    activity.startActivity(intent)
                    Log.getStackTraceString(e)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.component = ComponentName("com.Android.settings",
                        "com.android.settings.permission.TabItem")
                    activity.startActivity(intent)
                    CrashReporter.getInstance().report(e)
                } catch (e: Exception) {
                    ToastHelper.show("进入设置页面失败，请手动设置", Toast.LENGTH_LONG)
                }
            } else if (!TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"))) {
                val rom = SystemProperties.get("ro.miui.ui.version.name")
                // MIUI version names look like "V8"; the digits after the first char are the major version
                val code = rom?.let {
                    try {
                        it.substring(1).toInt()
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                        -1
                    }
                } ?: -1
                // Worked example: "V8" gives code 8. "V10" gives 10, which matches no branch, and
                // an unparsable name gives -1, so neither opens anything.
                if (code == 5) {
                    val packageName = activity.packageName
                    val appDetailIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    appDetailIntent.data = Uri.fromParts("package", packageName, null)
                    appDetailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Each MIUI intent is started only when AppUtils.isIntentAvailable accepts it;
                    // otherwise nothing is opened.
                    if (AppUtils.isIntentAvailable(appDetailIntent, activity)) activity.startActivity(appDetailIntent)
                } else if (code == 6) {
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                    intent.putExtra("extra_pkgname", activity.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (AppUtils.isIntentAvailable(intent, activity)) activity.startActivity(intent)
                } else if (code == 7) {
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                    intent.putExtra("extra_pkgname", activity.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (AppUtils.isIntentAvailable(intent, activity)) activity.startActivity(intent)
                } else if (code == 8) {
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    intent.putExtra("extra_pkgname", activity.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (AppUtils.isIntentAvailable(intent, activity)) {
                        activity.startActivity(intent)
                    } else {
                        // This AppUtils comes from app.util2, not the imported app.util3.
                        val fallbackIntent =
                            app.util2.AppUtils.intentWithPackage("miui.intent.action.APP_PERM_EDITOR",
                                "com.miui.securitycenter")
                        fallbackIntent.putExtra("extra_pkgname", activity.packageName)
                        fallbackIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        if (AppUtils.isIntentAvailable(fallbackIntent, activity)) activity.startActivity(fallbackIntent)
                    }
                }
            } else if (manufacturer.contains("OPPO") || manufacturer.contains("oppo")) {
                try {
                    val intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.component = ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity")
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Flyme is detected when ro.build.display.id contains "flyme" ignoring case. An
                // empty or null value leaves isFlyme false, which is why the !! below holds.
                val display = SystemProperties.get("ro.build.display.id")
                var isFlyme = false
                if (!TextUtils.isEmpty(display)) {
                    isFlyme =
                        display!!.contains("flyme") || display.lowercase(Locale.getDefault())
                            .contains("flyme")
                }
                if (isFlyme) {
                    AppUtils.openMeizuSecurityCenter(activity)
                } else if (Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains(
                        "360")
                ) {
                    // 360/QiKU devices try the settings overlay activity first, then the 360
                    // mobile safe entry activity, each only if hasActivityForIntent finds a
                    // handler.
                    val intent = Intent()
                    intent.setClassName("com.android.settings",
                        "com.android.settings.Settings\$OverlaySettingsActivity")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (AppUtils.hasActivityForIntent(intent, activity)) {
                        activity.startActivity(intent)
                    } else {
                        intent.setClassName("com.qihoo360.mobilesafe",
                            "com.qihoo360.mobilesafe.ui.index.AppEnterActivity")
                        if (AppUtils.hasActivityForIntent(intent, activity)) activity.startActivity(intent)
                    }
                } else {
                    // Stock Android below API 23 opens nothing and only logs.
                    MDLog.i("PermissionUtils--->",
                        "原生 Android 6.0 以下无需权限申请")
                }
            }
        } else {
            // On API 23 and later, Flyme still gets its own security center instead of the system
            // page, and no result comes back from it.
            val display = SystemProperties.get("ro.build.display.id")
            var isFlyme = false
            if (!TextUtils.isEmpty(display)) {
                isFlyme =
                    display!!.contains("flyme") || display.lowercase(Locale.getDefault())
                        .contains("flyme")
            }
            if (isFlyme) {
                AppUtils.openMeizuSecurityCenter(activity)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On success, the system page is started for a result with code 199, and the
                // outcome arrives through onActivityResult.
                try {
                    // Failures are logged, then the current state is reported and the fragment removed.
                    if (!PermissionUtils.requestOverlayPermission(activity, this)) checkAndDismiss(this)
                } catch (e: java.lang.Exception) {
                    // Exceptions, including any thrown by callback inside checkAndDismiss, are
                    // only logged, and the fragment stays attached.
                    MDLog.e("PermissionUtils--->", Log.getStackTraceString(e))
                }
            } else MDLog.d("PermissionUtils--->",
                "user manually refuse OVERLAY_PERMISSION")
        }
        MDLog.i("PermissionFragment",
            "PermissionFragment：requestPermission")
    }

    companion object {
        /**
         * All requests share this one slot: a later request overwrites it, and it is not cleared
         * after use.
         */
        var callback: PermissionCallback? = null

        /**
         * Reads the current grant state, passes it to callback and removes the fragment.
         * commitAllowingStateLoss lets the removal run even after the activity has saved its
         * state, which the delayed call can hit.
         */
        private fun checkAndDismiss(permissionFragment: PermissionFragment) {
            // A detached fragment returns here, so neither the callback nor the removal happens.
            val activity = permissionFragment.activity ?: return
            val granted =
                PermissionUtils.isOverlayPermissionGranted(activity)
            MDLog.i("PermissionFragment",
                "PermissionFragment onActivityResult: $granted")
            callback?.onResult(granted)
            permissionFragment.fragmentManager.beginTransaction()
                .remove(permissionFragment).commitAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 199 is the request code used by PermissionUtils.requestOverlayPermission; other codes
        // are ignored. The grant is read 500 ms later on the main thread.
        if (requestCode == 199) {
            Handler(Looper.getMainLooper()).postDelayed({
                checkAndDismiss(this@PermissionFragment)
            }, 500)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
