/*
 * Fetches the user relation list for a feed from FeedRepository, keyed by the feed owner's id and
 * the feed id, and passes it to the callback. Thrown errors, cancellation included, go to
 * AppUtils.toNetError and then to notifyFailure.
 */
package app.profile.feed.model

import api.feed.v1.FeedRepository
import app.callback.Callback
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.UserRelationListBean

class QueryRelationByFeedCoroutine(private val feedUserId: String, private val feedId: String, private val callback: Callback<UserRelationListBean>) {
    suspend operator fun invoke() {
        try {
            val userRelationList = FeedRepository.queryRelationByFeed(feedUserId, feedId)
            callback.notifySuccess(userRelationList)
        } catch (throwable: Throwable) {
            AppUtils.toNetError(throwable, true)
            callback.notifyFailure(throwable)
        }
    }
}
