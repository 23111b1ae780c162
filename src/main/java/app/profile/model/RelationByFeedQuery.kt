/*
 * Fetches the relation list for feedId and uid from FeedRepository and passes it to notifySuccess.
 * Any throwable goes to toNetError(true), then to notifyFailure.
 */
package app.profile.model

import api.feed.v1.FeedRepository
import app.callback.Callback
import app.util3.toNetError
import com.talvetra.biz.pop.profile.feed.bean.UserRelationListBean

suspend fun relationByFeedQuery(
    feedId: String,
    uid: String,
    resultCallback: Callback<UserRelationListBean>
) = try {
    resultCallback.notifySuccess(FeedRepository.queryRelationByFeed(feedId, uid))
} catch (e: Throwable) {
    e.toNetError(true)
    resultCallback.notifyFailure(e)
}
