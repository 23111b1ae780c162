/*
 * Shows the friend guide with PermissionRetryAction as the follow-up, then returns false.
 */
package app.media.news.recorder

internal class RecorderPermissionAction(private val fragment: NewsRecorderFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        fragment.showFriendGuide(PermissionRetryAction(fragment))
        return false
    }
}
