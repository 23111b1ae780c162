/*
 * Builds the friend-added message for an invite that sent a mystery photo. The remark comes after
 * the five-character greeting and is colored with color int -1, which is opaque white.
 */
package app.friend.offline.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

internal object InviteRequestMessage : (String) -> SpannableString {
    override fun invoke(remark: String): SpannableString {
        val content = "恭喜！你和${remark}成功添加为好友\n并发来神秘照片"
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
            // Remark "Ann" starts at index 5 and spans [5,8). An empty remark makes indexOf return
            // 0, so the > 0 test leaves it uncolored.
            if (start > 0) {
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
