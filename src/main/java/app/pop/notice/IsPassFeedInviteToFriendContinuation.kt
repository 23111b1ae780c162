package app.pop.notice

import api.feed.v1.FeedRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.PassFeedBean
import kotlin.coroutines.cancellation.CancellationException

class IsPassFeedInviteToFriendContinuation(
    private val feedId: String,
    private val toUid: String,
    private val mode: Int,
    private val content: String,
    private val callback: (PassFeedBean) -> Unit
) {
    suspend fun run() {
        // Errors other than cancellation from the request, the unwrap, the cast or the callback itself all reach
        // toNetError. On failure the callback is never given a bean.
        kotlin.runCatching {
            val response = FeedRepository.isPassFeedInviteToFriend(feedId, toUid, mode, content)
            val bean = (AppUtils.unwrapResponse(response) as PassFeedBean)
            callback(bean)
        }.onFailure { e ->
            if (e is CancellationException) throw e
            AppUtils.toNetError(
                e,
                true
            )
        }
    }
}
