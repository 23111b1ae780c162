/*
 * Joins two fixed texts around the given name to form the friend-added message.
 */
package app.friend.offline.dialog

import android.graphics.Color
import android.text.SpannableString

object FriendAddedSpannableAlt : (String) -> SpannableString {
    override fun invoke(displayName: String): SpannableString {
        val befText = "恭喜！你和"
        val aftText = "成功添加为好友"
        val str = befText + displayName + aftText
        // spanAny receives just the name with white, leaving the fixed texts unstyled.
        return str.spanAny(displayName to Color.WHITE)
    }
}
