/*
 * Mirrors the effect loading state onto the fragment's loading view.
 */
package app.media.news.recorder

class FragmentLoadingCallback(
    private val fragment: NewsRecorderFragment,
) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        fragment.binding.loadingView.loading = loading
    }
}
