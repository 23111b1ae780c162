/*
 * Fetches one feed item by userId and feedId from FeedRepository and passes it to the callback.
 * Any Throwable is handed to AppUtils.toNetError and then to notifyFailure.
 */
package app.profile.feed.model

import api.feed.v1.FeedRepository
import app.callback.Callback
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean

class QueryFeedCoroutine(private val userId: String, private val feedId: String, private val callback: Callback<FeedItemBean>) {
    suspend operator fun invoke() {
        try {
            val queryFeed = FeedRepository.queryFeed(userId, feedId)
            callback.notifySuccess(queryFeed)
        } catch (throwable: Throwable) {
            AppUtils.toNetError(throwable, true)
            callback.notifyFailure(throwable)
        }
    }
}
