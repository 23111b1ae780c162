/*
 * Builds an invite title from the inviter's nickname, cutting it to six characters plus "...".
 * When more than one user was invited it appends "等人", adding "..." first only if none is there,
 * so "Bob" becomes "Bob...等人".
 */
package app.friend.offline.dialog

import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean

import app.util2.AppUtils

object InviteTitleFormatter {

    fun buildInviteTitle(bean: JoinInviteBean): String {
        var fromName = bean.inviteUserDTO.nickname
        if (fromName.length > 6) {
            fromName = fromName.substring(0, 6) + "..."
        }

        val size = bean.beInvitedUserDTOList.size
        return if (size > 1) {

            AppUtils.newBuilderString(fromName).append(if (fromName.endsWith("...")) "等人" else "...等人")
                .toString()
        } else {
            fromName
        }
    }
}
