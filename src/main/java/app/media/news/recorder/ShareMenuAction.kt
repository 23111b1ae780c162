/*
 * Shows the friend guide with ClearAndRefreshAction as the follow-up, then returns false.
 */
package app.media.news.recorder

internal class ShareMenuAction(private val fragment: NewsRecorderFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        fragment.showFriendGuide(ClearAndRefreshAction(fragment))
        return false
    }
}
