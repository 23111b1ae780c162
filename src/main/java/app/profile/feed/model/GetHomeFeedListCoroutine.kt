/*
 * Fetches the home feed list for userId and pageKey from FeedRepository and hands the resulting
 * FeedBean to the callback. Any Throwable goes through AppUtils.toNetError and then notifyFailure.
 */
package app.profile.feed.model

import api.feed.v1.FeedRepository
import app.callback.Callback
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.FeedBean

class GetHomeFeedListCoroutine(private val userId: String, private val pageKey: String, private val callback: Callback<FeedBean>) {
    suspend operator fun invoke() {
        try {
            val homeFeedList = FeedRepository.getHomeFeedList(userId, pageKey)
            callback.notifySuccess(homeFeedList)
        } catch (throwable: Throwable) {
            AppUtils.toNetError(throwable, true)
            callback.notifyFailure(throwable)
        }
    }
}
