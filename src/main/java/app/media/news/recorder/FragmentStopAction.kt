/*
 * Clears the photos taken so far, held by the fragment's view model.
 */
package app.media.news.recorder

class FragmentStopAction(
    private val fragment: NewsRecorderFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.clearTakenPhotos()
    }
}
