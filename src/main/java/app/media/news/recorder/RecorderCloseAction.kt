/*
 * Logs an analytics event and then finishes the recorder activity, so the event is sent before the
 * activity closes.
 */
package app.media.news.recorder

import app.analytics.LogEventUtils
import com.talvetra.biz.pop.media.news.NewsRecorderActivity

internal class RecorderCloseAction(private val activity: NewsRecorderActivity) : () -> Unit {
    override fun invoke() {
        LogEventUtils.logEvent("3-7")
        activity.finish()
    }
}
