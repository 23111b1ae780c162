/*
 * Builds the styled share message, which names the sharer (the String argument) and the feed user
 * whose photo was shared, and colors both names.
 */
package app.friend.offline.dialog

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean

class InviteShareTextLambda(private val inviteBean: JoinInviteBean) : (Any?) -> SpannableString {
    override fun invoke(p1: Any?): SpannableString {
        var p1 = p1 as String
        val nickname = inviteBean.feedUserDTO?.nickname ?: ""
        var str = "${p1}分享了张${nickname}的神秘照片给你"
        val keywordAndColors = arrayOf<Pair<String, Int>>(Pair(p1, -0x1), Pair(nickname, -0x1))
        val builder = SpannableString(str)
        var from: Int
        var to: Int
        // Color each keyword wherever it occurs, the start of the text included
        for (keywordAndColor in keywordAndColors) {
            from = str.indexOf(keywordAndColor.first, 0, false)
            to = from + keywordAndColor.first.length
            // Because the test is from >= 0, a name at index 0 is also colored, and that is where
            // the sharer's name always sits: for p1 = "Ann", from = 0 and to = 3. Only the first
            // occurrence of each name is colored.
            if (from >= 0) {
                builder.setSpan(ForegroundColorSpan(keywordAndColor.second), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }
}
