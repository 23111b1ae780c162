/*
 * Checks and requests permission to draw over other apps. isOverlayPermissionGranted routes by API
 * level and ROM in the same order as PermissionFragment. Vendor ROMs and Flyme query
 * AppOpsManager.checkOp by reflection, and stock Android 6.0+ calls Settings.canDrawOverlays by
 * reflection. Stock Android below 6.0 counts as granted. requestOverlayPermission opens the system
 * overlay page, for result code 199 when it is given a fragment.
 */
package app.core.permission

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import com.galravan.mdlog.MDLog

import app.core.permission.system.SystemProperties
import app.toolkit.core.crash.CrashReporter

import java.lang.reflect.Field
import java.util.Locale

object PermissionUtils {
    // AppOpsManager.OP_SYSTEM_ALERT_WINDOW, not exposed by the public SDK
    private const val OP_SYSTEM_ALERT_WINDOW = 24

    /**
     * 检测悬浮窗权限是否已开启
     *
     * @param context 上下文
     * @return true 为已打开或默认打开
     */
    fun isOverlayPermissionGranted(context: Context): Boolean {
        // Starts false, so a vendor branch whose reflection fails reports not granted.
        var result = false
        // The Huawei, MIUI, OPPO, Flyme and 360 branches below run the same checkOp query and
        // differ only in how they log an exception.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (Build.MANUFACTURER.contains("HUAWEI")) {
                // A null service makes invoke throw on the instance method, and the catch turns
                // that into not granted.
                val systemService = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                try {
                    // checkOp(op, uid, package) is not public SDK, so it is looked up by
                    // reflection. Outside a binder call, Binder.getCallingUid returns this
                    // process's own uid.
                    val method = AppOpsManager::class.java.getDeclaredMethod("checkOp",
                        Integer.TYPE, Integer.TYPE, String::class.java)
                    val mode = method.invoke(systemService,
                        OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                        context.packageName) as Int
                    // Only MODE_ALLOWED counts; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all
                    // read as not granted.
                    result = mode == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(e)
                }
            } else if (!TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"))) {
                val systemService = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                try {
                    val method = AppOpsManager::class.java.getDeclaredMethod("checkOp",
                        Integer.TYPE, Integer.TYPE, String::class.java)
                    val mode = method.invoke(systemService,
                        OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                        context.packageName) as Int
                    result = mode == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            } else if (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo")) {
                val systemService = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                try {
                    val method = AppOpsManager::class.java.getDeclaredMethod("checkOp",
                        Integer.TYPE, Integer.TYPE, String::class.java)
                    val mode = method.invoke(systemService,
                        OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                        context.packageName) as Int
                    result = mode == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            } else {
                // Flyme matches "flyme" in ro.build.display.id ignoring case. An empty or null
                // value skips the check, so the !! never sees null.
                val display = SystemProperties.get("ro.build.display.id")
                var isFlyme = false
                if (!TextUtils.isEmpty(display)) {
                    isFlyme = display!!.contains("flyme") || display.lowercase(Locale.getDefault())
                        .contains("flyme")
                }
                if (isFlyme) {
                    val systemService = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                    try {
                        val method = AppOpsManager::class.java.getDeclaredMethod("checkOp",
                            Integer.TYPE, Integer.TYPE, String::class.java)
                        val mode = method.invoke(systemService,
                            OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                            context.packageName) as Int
                        result = mode == AppOpsManager.MODE_ALLOWED
                    } catch (e: Exception) {
                        MDLog.e("PermissionUtils--->", Log.getStackTraceString(e))
                    }
                } else {
                    // 360/QiKU are matched by case-sensitive substrings of Build.MANUFACTURER.
                    if (Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains("360")) {
                        val systemService = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                        try {
                            val method = AppOpsManager::class.java.getDeclaredMethod("checkOp",
                                Integer.TYPE, Integer.TYPE, String::class.java)
                            val mode = method.invoke(systemService,
                                OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                                context.packageName) as Int
                            result = mode == AppOpsManager.MODE_ALLOWED
                        } catch (e: Exception) {
                            Log.getStackTraceString(e)
                        }
                    } else {
                        // Stock Android below 6.0 needs no overlay permission
                        result = true
                    }
                }
            }
        } else {
            // On API 23 and later, Flyme still uses the AppOps query instead of canDrawOverlays.
            val display = SystemProperties.get("ro.build.display.id")
            var isFlyme = false
            if (!TextUtils.isEmpty(display)) {
                isFlyme = display!!.contains("flyme") || display.lowercase(Locale.getDefault())
                    .contains("flyme")
            }
            if (isFlyme) {
                val systemService = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                try {
                    val method = AppOpsManager::class.java.getDeclaredMethod("checkOp",
                        Integer.TYPE, Integer.TYPE, String::class.java)
                    val mode = method.invoke(systemService,
                        OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                        context.packageName) as Int
                    result = mode == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    MDLog.e("PermissionUtils--->", Log.getStackTraceString(e))
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // canDrawOverlays is static, so it is invoked with a null receiver and its
                    // answer is returned directly.
                    return Settings::class.java.getDeclaredMethod("canDrawOverlays", Context::class.java)
                        .invoke(null, context) as Boolean
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    // A reflection failure here reads as granted, the opposite of the vendor
                    // branches above.
                    return true
                }
            } else {
                result = true
            }
        }
        return result
    }

    /**
     * 申请悬浮窗权限
     *
     * @param context 上下文
     * @param fragment starts it for its result (199) when given
     */
    fun requestOverlayPermission(context: Context, fragment: android.app.Fragment? = null): Boolean {
        // The action name is read from Settings by reflection. Before API 23 the field is missing,
        // so the lookup throws and false is returned.
        return try {
            val field: Field = Settings::class.java.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")
            val intent = Intent(field[null].toString())
            // The package URI opens the settings page on this app's own entry.
            intent.data = Uri.parse("package:" + context.packageName)
            // NEW_TASK is required when context is not an Activity (a new task would cancel a result at once).
            if (fragment == null) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // 199 is the code that PermissionFragment.onActivityResult waits for.
            if (fragment != null) fragment.startActivityForResult(intent, 199) else context.startActivity(intent)
            // true means only that the page was started, not that permission was granted. Any
            // exception, including a missing activity, yields false.
            true
        } catch (e: Exception) {
            MDLog.e("PermissionUtils--->", e.toString())
            false
        }
    }
}
