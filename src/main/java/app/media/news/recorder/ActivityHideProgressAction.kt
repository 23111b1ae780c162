/*
 * Hides the activity's recording panel when invoked, by clearing its visibility flag.
 */
package app.media.news.recorder

import com.talvetra.biz.pop.media.news.NewsRecorderActivity

class ActivityHideProgressAction(
    private val activity: NewsRecorderActivity,
) : () -> Unit {

    override fun invoke() {
        activity.recordingPanelVisible = false
    }
}
