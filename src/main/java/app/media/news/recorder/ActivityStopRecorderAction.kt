package app.media.news.recorder

import com.talvetra.biz.pop.media.news.NewsRecorderActivity

/**
 * Drops the taken photos held by the activity's view model.
 */
class ActivityStopRecorderAction(
    private val activity: NewsRecorderActivity,
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.clearTakenPhotos()
    }
}
