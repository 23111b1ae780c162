package core.support.common.util

import android.view.Window
import com.talvetra.biz.pop.login.UserManager

/**
 * Small helpers of the notifications screen: reply hints and the status bar style.
 */
object CommonUtils {

    fun newBuilderString(text: String): StringBuilder = StringBuilder(text)

    /** builder + text + end, as one string. */
    fun appendStringChar(builder: StringBuilder, text: String?, end: Char): String =
        builder.append(text ?: "").append(end).toString()

    fun isCurrentUser(uid: String?): Boolean = uid != null && uid == UserManager.getInstance().userId

    /** Sets the decor view's system UI flags, the window flags and the status bar colour. */
    fun applyStatusBarStyle(window: Window, target: String, uiFlags: Int, windowFlags: Int, statusBarColor: Int) {
        window.decorView.systemUiVisibility = uiFlags
        window.addFlags(windowFlags)
        window.statusBarColor = statusBarColor
    }
}
