/*
 * Action that rebuilds the fragment's views by calling setupViews.
 */
package app.media.news.recorder

internal class SetupViewsAction(private val fragment: NewsRecorderFragment) : () -> Unit {
    override fun invoke() {
        fragment.setupViews()
    }
}
