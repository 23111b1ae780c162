/*
 * Loads one feed item from the feed repository using two strings and passes it to the callback;
 * any thrown error goes through toNetError and then to notifyFailure.
 */
package app.profile.model

import api.feed.v1.FeedRepository
import app.callback.Callback
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean

suspend fun queryFeed(arg1: String, arg2: String, callback: Callback<FeedItemBean>) {
    try {
        val result = FeedRepository.queryFeed(arg1, arg2)
        callback.notifySuccess(result)
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
        callback.notifyFailure(e)
    }
}
