/*
 * Converts dp to pixels with the current display density, and caches the full screen size in two
 * static fields. initScreenSize fills them once, preferring the real size from
 * Display.getRealSize, which includes system bars, over the DisplayMetrics size. getScreenWidth
 * and getScreenHeight call it first, so callers don't depend on init having run.
 */
package app.device.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;

    public static int dpToPx(float dp) {
        // applyDimension multiplies by the display density and Math.round rounds to the nearest
        // pixel: 10 dp at density 2.75 is 27.5, giving 28.
        return Math.round(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AppContextHolder.getContext().getResources().getDisplayMetrics()));
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static void init() {
        initScreenSize();
    }

    public static int getScreenWidth() {
        initScreenSize();
        return screenWidth;
    }

    public static int getScreenHeight() {
        initScreenSize();
        return screenHeight;
    }

    public static void initScreenSize() {
        // The size is measured only while either field is zero. With no context yet, both stay
        // zero and the next call tries again.
        if (screenWidth != 0 && screenHeight != 0)
            return;
        if (AppContextHolder.getContext() == null)
            return;
        WindowManager wm = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        int w = dm.widthPixels;
        int h = dm.heightPixels;
        try {
            // 通过反射获取包含系统栏在内的真实屏幕尺寸
            Point point = new Point();
            // getRealSize is looked up by reflection. If it can't be found or invoked, the
            // DisplayMetrics width and height are kept.
            Method method = Display.class.getMethod("getRealSize", new Class[] { Point.class});
            method.invoke(display, point);
            w = point.x;
            h = point.y;
        } catch (Exception e) {
        }
        screenWidth = w;
        screenHeight = h;
    }
}
