/*
 * Switches the status bar between dark and light icons on API 23 and above. It first uses the
 * standard system UI flags, then two vendor-specific window flags reached by reflection. Each
 * vendor step sits in its own try block, so a device without that flag just skips it. The return
 * value reports only whether the API level allowed the change, not whether any vendor step took
 * effect.
 */
package app.device.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * 设置状态栏深色浅色切换
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean darkmode) {
        // check is Android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkmode) {
                // Dark mode sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons, together
                // with the light navigation bar flag and a layout that extends under the status
                // bar. This call replaces all earlier visibility flags.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                // Resets to SYSTEM_UI_FLAG_VISIBLE, clearing the light-bar and layout flags set
                // above. The vendor flags below are set or cleared in either mode.
                int newVis = View.SYSTEM_UI_FLAG_VISIBLE;
                activity.getWindow().getDecorView().setSystemUiVisibility(newVis);
            }
            // MIUI
            Window window = activity.getWindow();
            if (window != null) {
                Class clazz = window.getClass();
                try {
                    int darkModeFlag = 0;
                    // The flag value is read from a class found by name. On devices without that
                    // class the lookup throws and this step is skipped.
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParams);
                    // The second argument is the flag in both cases and the first is either the
                    // flag or 0, so dark mode sets the bit and light mode clears it.
                    Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
                    if (darkmode) {
                        method.invoke(window, darkModeFlag, darkModeFlag);
                    } else {
                        method.invoke(window, 0, darkModeFlag);
                    } //当设置false时，更改第一个参数0即可。
                } catch (Exception e) {
                }
            }
            // Flyme
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, hence getInt(null). It is merged into the
                // window's own flag field so other bits keep their values: value |= bit sets it,
                // and value &= ~bit clears it.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkmode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed attributes take effect only once they are handed back to the window
                // with setAttributes.
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }
}
