package app.style.bar.status

import android.view.Window

/**
 * Status bar styling for screens drawn under a transparent status bar.
 */
object StatusBarUtils {

    /** Sets the decor view's system UI flags, the window flags and the status bar colour. */
    fun applyStatusBarStyle(window: Window, target: String, uiFlags: Int, windowFlags: Int, statusBarColor: Int) {
        window.decorView.systemUiVisibility = uiFlags
        window.addFlags(windowFlags)
        window.statusBarColor = statusBarColor
    }
}
