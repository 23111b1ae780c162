/*
 * Shows the widget guide dialog within the start pop flow when that flow is not blocked and no app
 * widgets exist, returning true only then.
 */
package app.feed

import app.pop.flow.StartPopFlowManager
import app.profile.cue.widget.AppWidgetGuideDialog
import app.config.AppSettings
import app.storage.KvStore
import app.widget.getAppWidgetCount

class AppWidgetGuideAction(private val fragment: FeedFragment): () -> Boolean {

    override fun invoke() : Boolean {
        if (!StartPopFlowManager.get().flowBlocked && getAppWidgetCount() == 0) {
            val dialog = AppWidgetGuideDialog(true)
            val fragmentManager = fragment.getParentFragmentManager()
            dialog.show(fragmentManager, "AppWidgetGuid")
            KvStore.getInstance().putValueSafely(AppSettings.lastWidgetGuideTime, System.currentTimeMillis())
            return true
        }
        // Nothing was shown, so the flow is finished here.
        StartPopFlowManager.get().finishFlow()
        return false
    }


}
