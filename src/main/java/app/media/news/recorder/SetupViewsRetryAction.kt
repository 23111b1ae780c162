/*
 * Retry callback that rebuilds the fragment's views through setupViews.
 */
package app.media.news.recorder

internal class SetupViewsRetryAction(private val fragment: NewsRecorderFragment) : () -> Unit {
    override fun invoke() {
        fragment.setupViews()
    }
}
