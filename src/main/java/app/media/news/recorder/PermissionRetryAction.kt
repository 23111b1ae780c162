/*
 * Checks camera permission again, passing RefreshRetryAction, which rebuilds the views, as the
 * callback.
 */
package app.media.news.recorder

internal class PermissionRetryAction(private val fragment: NewsRecorderFragment) : () -> Unit {
    override fun invoke() {
        fragment.checkCameraPermission(fragment.requireContext(), RefreshRetryAction(fragment))
    }
}
