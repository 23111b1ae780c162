/*
 * Builds the text saying a mystery photo is waiting to be posted on the user's homepage. The
 * remark is placed first and colored with color int -1, which is opaque white.
 */
package app.friend.offline.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Homepage request text built from the remark. The remark is colored wherever it is found.
 */
internal object InviteHomepageMessage : (String) -> SpannableString {
    override fun invoke(remark: String): SpannableString {
        val content = "$remark" + "发来神秘照片想贴到你的主页"
        val highlights = arrayOf(
            Pair(
                first = remark,
                second = -1
            )
        )
        val spannable = SpannableString(content)
        for (highlight in highlights) {
            val start = content.indexOf(highlight.first)
            val end = highlight.first.length + start
            // The remark is the prefix, so start is 0 and needs the >= 0 test to be colored. For
            // example, remark "Ann" gets the span [0,3).
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(highlight.second),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }
}
