/*
 * Loads the widget cover feed for a logged-in user and pushes it to the widgets through service.
 * Without a user id, or on any failure other than cancellation, the feed is null and no widget is
 * touched. Cancellation is rethrown so the coroutine still stops.
 */
package app.widget

import api.feed.v1.RelationRepository
import kotlin.coroutines.cancellation.CancellationException
import app.device.isNotNullOrEmpty
import app.util3.toNetError
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.widget.WidgetService

/**
 * 查询小组件封面动态，并按是否有新动态刷新小组件
 */
internal class FetchFeedCoroutine(private val service: WidgetService) {
    suspend fun fetch() {
        val feed = try {
            if (UserManager.getInstance().userId.isNotNullOrEmpty()) {
                RelationRepository.queryWidgetsCoverFeed()
            } else {
                null
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            // Any other failure is reported and treated as having no feed.
            ex.toNetError(true)
            null
        }
        // Written even when null, so a failed or logged-out fetch clears the previously cached
        // feed.
        WidgetFeedCache.feed = feed
        feed?.apply {
            // A set newFeedFlag takes showFeedWidgets; otherwise updateFeedWidgets runs.
            if (newFeedFlag) {
                showFeedWidgets(service, this)
            } else {
                updateFeedWidgets(service, this)
            }
        }
    }
}
