/*
 * Requests invite data from NewsRepository with fixed arguments 1, 10 and 6, and returns null
 * instead of throwing when the call fails.
 */
package app.profile.works

import app.news.api.NewsRepository
import com.talvetra.biz.pop.media.news.bean.FeedInviteBean

/**
 * 文件: ShareDialog.kt / initView 中获取邀请码的协程体。
 */
class ShareDialogInviteFetchCoroutine {
    suspend fun invokeSuspend(): FeedInviteBean? {
        return try {
            // 获取邀请码
            NewsRepository.feedInvite(1, 10, 6)
        } catch (e: Throwable) {
            null
        }
    }
}
