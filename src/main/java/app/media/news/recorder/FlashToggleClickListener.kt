package app.media.news.recorder

import android.view.View
import app.analytics.LogEventUtils.logEventWithParams
import app.util3.AppUtils
import com.talvetra.biz.pop.media.news.NewsRecorderActivity

/** Effect button: shows the face effect panel, or centres its list when the panel is already shown. */
internal class FlashToggleClickListener(private val activity: NewsRecorderActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) return
        if (!activity.isPanelShown) {
            activity.showFaceEffectPanel(true)
        } else {
            activity.binding.vFaceEffectSelect.scrollToCenter()
        }
        logEventWithParams("3-40", "class" to if (activity.targetUserId.isEmpty()) "2" else "1")
    }
}
