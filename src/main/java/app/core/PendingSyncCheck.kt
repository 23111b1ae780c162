/*
 * Clears FeedShareHelper's current feed id and schedules a flush one second later if one was
 * pending and events are queued. It then pauses the default start-pop flow while events remain, or
 * finishes it otherwise; the result tells which.
 */
package app.core

import app.pop.flow.StartPopFlowManager
import app.share.ui.FeedShareHelper

object PendingSyncCheck : () -> Boolean {
    override fun invoke(): Boolean {
        FeedShareHelper.instance.currentFeedId = ""
        val helper = FeedShareHelper.instance
        if (helper.pendingFlush) {
            // Clearing the flag before posting stops a repeat call from scheduling a second flush.
            helper.pendingFlush = false
            if (helper.events.size > 0) {
                helper.handler.postDelayed(
                    {helper.flush()},
                    1000
                )
            }
        }
        return if (helper.events.size > 0) {
            StartPopFlowManager.Instances.DEFAULT.pauseFlow()
            true
        } else {
            StartPopFlowManager.Instances.DEFAULT.finishFlow()
            false
        }
    }
}
