/*
 * Checks camera permission, passing SetupViewsRetryAction, which calls setupViews, as the
 * callback.
 */
package app.media.news.recorder

internal class PermissionRequestAction(private val fragment: NewsRecorderFragment) : () -> Unit {
    override fun invoke() {
        fragment.checkCameraPermission(fragment.requireContext(), SetupViewsRetryAction(fragment))
    }
}
