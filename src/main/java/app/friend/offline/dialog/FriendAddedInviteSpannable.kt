/*
 * Builds the congratulation-and-invite message for a new friend, with the caller's name placed
 * between two fixed texts.
 */
package app.friend.offline.dialog

import android.graphics.Color
import android.text.SpannableString

object FriendAddedInviteSpannable : (String) -> SpannableString {
    override fun invoke(displayName: String): SpannableString {
        val befText = "恭喜！你和"
        val aftText = "成功添加为好友\n并邀请你查看神秘照片"
        val str = befText + displayName + aftText
        // The name is handed to spanAny paired with white, so the name alone gets that styling.
        return str.spanAny(displayName to Color.WHITE)
    }
}
