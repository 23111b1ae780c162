/*
 * Records an emoji in a user's emoji history through CommentRepository, then signals true to the
 * callback. Any Throwable, cancellation included, goes first to AppUtils.toNetError and then to
 * notifyFailure.
 */
package app.profile.feed.model

import app.callback.Callback
import app.util3.AppUtils
import comment.api.CommentRepository

class AddUserHistoryEmojiCoroutine(
    private val userId: String,
    private val emojiId: String,
    private val emojiUrl: String,
    private val callback: Callback<Boolean?>
) {
    suspend operator fun invoke() {
        try {
            CommentRepository.addUserHistoryEmoji(
                userId,
                emojiId,
                emojiUrl
            )
            callback.notifySuccess(true)
        } catch (e: Throwable) {
            AppUtils.toNetError(e, true)
            callback.notifyFailure(e)
        }
    }
}
