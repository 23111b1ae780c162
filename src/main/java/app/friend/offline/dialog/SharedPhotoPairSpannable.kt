/*
 * Builds a message that names both the sharer, from displayName, and the feed owner's nickname.
 */
package app.friend.offline.dialog

import android.graphics.Color
import android.text.SpannableString

import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean

class SharedPhotoPairSpannable(private val joinInviteBean: JoinInviteBean) : (String) -> SpannableString {
    override fun invoke(displayName: String): SpannableString {
        val befText = displayName + "分享了张"
        val aftText = "${joinInviteBean.feedUserDTO?.nickname ?: ""}的神秘照片给你"
        val str = befText + aftText
        // The owner's nickname is recomputed with the same fallback used in aftText, so the pair
        // matches the inserted text. Both names go to spanAny with white.
        return str.spanAny(displayName to Color.WHITE, (joinInviteBean.feedUserDTO?.nickname ?: "") to Color.WHITE)
    }
}
