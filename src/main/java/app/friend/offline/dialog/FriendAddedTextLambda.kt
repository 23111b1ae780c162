/*
 * Builds the styled "friend added" message: the String argument is the new friend's name, which is
 * joined with the inviting feed user's nickname into a two-line text, and then each name gets a
 * foreground color span.
 */
package app.friend.offline.dialog

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean

class FriendAddedTextLambda(private val inviteBean: JoinInviteBean) : (Any?) -> SpannableString {
        override fun invoke(p1: Any?): SpannableString {
            // The cast throws if the argument is not a String.
            var p1 = p1 as String
            var message = "恭喜！你和${p1}成功添加为好友\n并分享给你${inviteBean.feedUserDTO?.nickname ?: ""}的神秘照片"
            val text = message
            val nickname = inviteBean.feedUserDTO?.nickname ?: ""

            // Each pair holds a keyword and the ARGB color int given to ForegroundColorSpan.
            val keywordAndColors = arrayOf<Pair<String, Int>>(Pair(p1, -0x1), Pair(nickname, -0x1))
            val builder = SpannableString(text)
            var from: Int
            var to: Int
            // Color each keyword that occurs after the start of the text
            for (keywordAndColor in keywordAndColors) {
                from = text.indexOf(keywordAndColor.first, 0, false)
                to = from + keywordAndColor.first.length
                // Only the first occurrence is found, and from > 0 skips a match at index 0, so an
                // empty name (indexOf gives 0) gets no span; for p1 = "Ann", from = 5 and to = 8,
                // just after the five-character greeting.
                if (from > 0) {

                    builder.setSpan(
                        ForegroundColorSpan(keywordAndColor.second), from, to,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return builder
        }
    }
