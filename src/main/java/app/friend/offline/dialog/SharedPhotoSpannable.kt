/*
 * Builds the shared-photo message. befText is empty, so the string starts with displayName, which
 * is passed to spanAny with white.
 */
package app.friend.offline.dialog

import android.graphics.Color
import android.text.SpannableString

object SharedPhotoSpannable : (String) -> SpannableString {
    override fun invoke(displayName: String): SpannableString {
        val befText = ""
        val aftText = "分享了神秘照片给你"
        val str = befText + displayName + aftText
        return str.spanAny(displayName to Color.WHITE)
    }
}
