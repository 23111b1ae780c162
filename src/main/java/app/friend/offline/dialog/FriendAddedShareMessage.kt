/*
 * Builds the friend-added message that also names whose mystery photo was shared. Both the remark
 * and the feed user's nickname are colored with a ForegroundColorSpan of color int -1, which is
 * opaque white.
 */
package app.friend.offline.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean

internal class FriendAddedShareMessage(private val invite: JoinInviteBean) :
    (String) -> SpannableString {
    override fun invoke(remark: String): SpannableString {
        val content =
            "恭喜！你和${remark}成功添加为好友\n并分享给你${invite.feedUserDTO?.nickname ?: ""}的神秘照片"

        val highlights = arrayOf(
            Pair(remark, -1),
            Pair(first = invite.feedUserDTO?.nickname ?: "", second = -1)
        )
        val spannable = SpannableString(content)
        for (highlight in highlights) {
            val start = content.indexOf(highlight.first)
            val end = highlight.first.length + start
            // Only the first match of each name gets colored. An empty name makes indexOf return
            // 0, and the > 0 test skips it. With remark "Ann", the remark spans [5,8) and the
            // nickname starts at 21.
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
