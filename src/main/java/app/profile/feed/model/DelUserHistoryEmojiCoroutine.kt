/*
 * Deletes an emoji from a user's emoji history through CommentRepository, passing the extra string
 * along. Success is reported as true; any Throwable goes to AppUtils.toNetError and then to the
 * callback's notifyFailure.
 */
package app.profile.feed.model

import app.callback.Callback
import app.util3.AppUtils
import comment.api.CommentRepository

class DelUserHistoryEmojiCoroutine(
    private val userId: String,
    private val emojiId: String,
    private val emojiUrl: String,
    private val extra: String,
    private val callback: Callback<Boolean?>
) {
    suspend operator fun invoke() {
        try {
            CommentRepository.deleteUserHistoryEmoji(
                userId,
                emojiId,
                emojiUrl,
                extra
            )
            callback.notifySuccess(true)
        } catch (e: Throwable) {
            AppUtils.toNetError(e, true)
            callback.notifyFailure(e)
        }
    }
}
