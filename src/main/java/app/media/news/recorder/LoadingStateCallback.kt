/*
 * Copies each loading state reported for an effect resource onto the activity's loading view.
 */
package app.media.news.recorder

import com.talvetra.biz.pop.media.news.NewsRecorderActivity

class LoadingStateCallback(
    private val activity: NewsRecorderActivity,
) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        activity.binding.loadingView.loading = loading
    }
}
