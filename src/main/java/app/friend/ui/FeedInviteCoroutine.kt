package app.friend.ui

import com.talvetra.biz.pop.friend.AddFriendActivity
import app.news.api.NewsRepository
import app.util3.AppUtils
import d.a.d.a.share.ShareHelper
import kotlin.coroutines.cancellation.CancellationException

/**
 * 分享逻辑，互相邀请好友卡分享逻辑
 */
suspend fun feedInviteCoroutine(
    shareWay: Int,
    app2Id: Int,
    scene: String?,
    it: AddFriendActivity,
    channel: Int
) {
    // Any failure other than cancellation in the request or the share setup is reported through toNetError and never
    // thrown to the caller.
    try {
        val inviteBean =
            NewsRepository.feedInvite(shareWay, app2Id, 2, cardId = scene ?: "")
        // The share starts only after feedInvite returns, so title, summary, image and target all
        // come from that response.
        with(ShareHelper.getInstance()) {
            ShareParams(it).setChannel(channel)
                .setContentType(100)
                .setTitle(inviteBean.inviteTitle)
                .setSummary(inviteBean.inviteDesc)
                .setImageUrl(inviteBean.invitePicture)
                .setTargetUrl(inviteBean.gotoUrl)
                .setCallback(it.shareListener)
                .share()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        AppUtils.toNetError(t, true)
    }
}
