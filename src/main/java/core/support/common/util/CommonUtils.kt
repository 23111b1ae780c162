package core.support.common.util

import com.talvetra.biz.pop.login.UserManager

/**
 * Small helpers of the notifications screen's reply hints.
 */
object CommonUtils {

    fun newBuilderString(text: String): StringBuilder = StringBuilder(text)

    /** builder + text + end, as one string. */
    fun appendStringChar(builder: StringBuilder, text: String?, end: Char): String =
        builder.append(text ?: "").append(end).toString()

    fun isCurrentUser(uid: String?): Boolean = uid != null && uid == UserManager.getInstance().userId
}
