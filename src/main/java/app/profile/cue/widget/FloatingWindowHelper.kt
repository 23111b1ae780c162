/*
 * Keeps a single floating guide video window for the app. The view and its layout parameters live
 * in static fields, so AppWidgetGuideDialog can later find and remove the view. The parameters are
 * built once and reused for every later view.
 */
package app.profile.cue.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import app.device.util.ScreenUtil

object FloatingWindowHelper {

    @JvmField
    var layoutParams: WindowManager.LayoutParams? = null
    @JvmField
    var floatingView: FloatVideoGuideWidget? = null

    // Adds the guide video as an overlay at the top right; the view is created once and reused
    @JvmStatic
    @TargetApi(13)
    fun showFloatingWindow(context: Context): FloatVideoGuideWidget {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val width = ScreenUtil.dpToPx(120f)
        val height = ScreenUtil.dpToPx(250f)

        // An existing view is returned as it is, without being added to the window again.
        if (floatingView == null) {
            val view = FloatVideoGuideWidget(context)
            floatingView = view
            if (layoutParams == null) {
                layoutParams = WindowManager.LayoutParams().apply {
                    type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        2038
                    } else {
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                    }
                    format = 1
                    flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    gravity = Gravity.TOP or 3

                    this.width = width
                    this.height = height

                    ScreenUtil.initScreenSize()
                    // Places the window 7 dp in from the right edge. For example, a 1080 px screen
                    // at density 3 gives 1080 - 360 - 21 = 699.
                    x = ScreenUtil.screenWidth - width - ScreenUtil.dpToPx(7F)
                    y = 0
                }
            }

            floatingView?.setParams(layoutParams)

            try {
                windowManager.addView(floatingView, layoutParams)
            } catch (e: Throwable) {
                // The reference is cleared so the next call tries again, while the parameters
                // built above are kept.
                floatingView = null
                return view
            }
        }

        // Non-null here, since a failed addView returned the unattached view above.
        return floatingView!!
    }
}
