/*
 * Click handler that opens the guide video screen from the host's activity, passing the clicked
 * view, and then logs an analytics event.
 */
package app.feed

import android.view.View
import app.analytics.LogEventUtils
import com.talvetra.biz.pop.profile.weight.FeedGuideVideoActivity

class GuideVideoClickAction(private val host: FeedFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Does nothing while the host is detached; a missing video URL becomes an empty string.
        host.activity?.let { activity ->
            FeedGuideVideoActivity.launcher.start(
                activity,
                host.viewModel.startConfig?.guideDTO?.videoUrl.orEmpty(),
                view
            )
            LogEventUtils.logEventWithParams(
                "4-18",
                "type" to "1"
            )
        }
    }
}
