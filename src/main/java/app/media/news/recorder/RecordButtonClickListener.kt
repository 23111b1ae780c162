package app.media.news.recorder

import android.view.View
import app.analytics.LogEventUtils.logEventWithParams
import app.util3.AppUtils

/** Shows the face effect panel, or calls the loading view when the panel is already shown. */
class RecordButtonClickListener(
    private val fragment: NewsRecorderFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before any state change or logging.
        if (AppUtils.isFastClick()) return
        if (!fragment.faceEffectVisible) {
            fragment.setFaceEffectVisible(true)
        } else {
            fragment.binding.loadingView.scrollToCenter()
        }
        // Logged on both branches.
        logEventWithParams("3-40", "class" to "2")
    }
}
