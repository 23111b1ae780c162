package app.media.news.recorder

import android.view.View
import com.talvetra.biz.pop.media.news.NewsRecorderActivity

/**
 * Drops the taken photos held by the activity's view model; the return button runs it.
 */
class ActivityStopRecorderAction(
    private val activity: NewsRecorderActivity,
) : () -> Unit, View.OnClickListener {

    override fun invoke() {
        activity.viewModel.clearTakenPhotos()
    }

    override fun onClick(v: View) = invoke()
}
