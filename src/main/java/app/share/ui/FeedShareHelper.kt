package app.share.ui

import android.os.Handler
import app.profile.cue.ProfileRouter
import com.talvetra.biz.pop.im.event.FeedShareEvent

/**
 * Single process-wide instance through Holder. The event list is unsynchronized, and Handler()
 * binds to the Looper of the thread that first touches instance.
 */
class FeedShareHelper private constructor() {
    private val events = ArrayList<FeedShareEvent>()
    private val maxEvents = 3
    private val handler = Handler()
    private var currentFeedId = ""
    private var pendingFlush = false

    /**
     * Opens messages in list order, so a match moved to the front opens first. The list is emptied
     * afterwards.
     */
    private fun flushEvents() {
        for (event in events) {
            event.getFeedShareMessage()?.let { feedShareMessage ->
                ProfileRouter.openNewPhotoNotice(
                    feedShareMessage
                )
            }
        }
        events.clear()
    }

    fun hasMatchingEvent(): Boolean {
        if (currentFeedId.isNotEmpty()) {
            val feedId = currentFeedId
            // A null message or feed id is compared as the string "null". An event matches when
            // its id is a substring of currentFeedId.
            return events.any { feedId.contains(it.getFeedShareMessage()?.getFeedId() ?: "null") }
        }
        return false
    }

    fun selectFeed(feedId: String) {
        currentFeedId = feedId
        moveMatchToTop()
        // Pending callbacks are dropped only after the match has been reordered.
        handler.removeCallbacksAndMessages(null)
        pendingFlush = true
    }

    fun moveMatchToTop() {
        if (currentFeedId.isNotEmpty()) {
            val feedId = currentFeedId
            val matchedEvent =
                events.firstOrNull { feedId.contains(it.getFeedShareMessage()?.getFeedId() ?: "null") }
            if (matchedEvent != null) {
                events.remove(matchedEvent)
                events.add(0, matchedEvent)
            }
        }
    }

    companion object {
        val instance = Holder.instance
    }

    object Holder {
        val instance = FeedShareHelper()
    }
}
