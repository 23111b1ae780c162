/*
 * Joins an invite through RelationRepository and posts the bean to joinInviteResult; on any
 * failure it reports the error, clears the clipboard and then calls fun0.
 */
package app.feed.home

import api.feed.v1.RelationRepository
import app.util.ClipboardUtil
import app.util3.AppUtils

// 加入邀请
suspend fun RelatedUserViewModel.joinInvite(inviteIdKey: String, inviteTextKey: String, fun0: () -> Unit) {
    try {
        val result = RelationRepository.joinInvite(inviteIdKey, inviteTextKey)
        joinInviteResult.value = result
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
        ClipboardUtil.clearTextWithAppContext(null)
        fun0()
    }
}
