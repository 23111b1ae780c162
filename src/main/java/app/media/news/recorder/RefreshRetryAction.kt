/*
 * Callback that rebuilds the fragment's views by calling setupViews.
 */
package app.media.news.recorder

internal class RefreshRetryAction(private val fragment: NewsRecorderFragment) : () -> Unit {
    override fun invoke() {
        fragment.setupViews()
    }
}
