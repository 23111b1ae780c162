/*
 * Builds the friend-added message by placing the given name between two fixed texts.
 */
package app.friend.offline.dialog

import android.graphics.Color
import android.text.SpannableString

object FriendAddedSpannable : (String) -> SpannableString {
    override fun invoke(displayName: String): SpannableString {
        val befText = "恭喜！你和"
        val aftText = "成功添加为好友"
        val str = befText + displayName + aftText
        // Only the name is passed to spanAny, paired with Color.WHITE.
        return str.spanAny(displayName to Color.WHITE)
    }
}
