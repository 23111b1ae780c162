package app.share.ui

import android.os.Handler
import app.profile.cue.ProfileRouter
import com.talvetra.biz.pop.im.event.FeedShareEvent

/**
 * Single process-wide instance through Holder. The event list is unsynchronized, and Handler()
 * binds to the Looper of the thread that first touches instance.
 */
class FeedShareHelper private constructor() {
    val events = ArrayList<FeedShareEvent>()
    private val maxEvents = 3
    val handler = Handler()
    var currentFeedId = ""
    var pendingFlush = false
    // Set once the main screen is up: from then on the start pop flow (PendingSyncCheck) shows the notices.
    var stopped = false

    /**
     * Keeps at most maxEvents notices. Before the main screen is up they open a second later;
     * after it they wait for the start pop flow.
     */
    fun addEvent(event: FeedShareEvent) {
        if (events.size >= maxEvents) {
            return
        }
        events.add(event)
        if (stopped) {
            pendingFlush = true
        } else {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ flush() }, 1000)
        }
    }

    /**
     * Opens messages in list order, so a match moved to the front opens first. The list is emptied
     * afterwards.
     */
    fun flush() {
        for (event in events) {
            event.feedShareMessage?.let { feedShareMessage ->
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
            // its id equals currentFeedId.
            return events.any { feedId == (it.feedShareMessage?.feedId ?: "null") }
        }
        return false
    }

    fun shareFeed(feedId: String) {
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
                events.firstOrNull { feedId == (it.feedShareMessage?.feedId ?: "null") }
            if (matchedEvent != null) {
                events.remove(matchedEvent)
                events.add(0, matchedEvent)
            }
        }
    }

    companion object {
        @JvmField val instance = Holder.instance

        @JvmStatic
        fun getInstance() = instance

        fun hasMatchingEvent() = instance.hasMatchingEvent()
    }

    object Holder {
        val instance = FeedShareHelper()
    }
}
