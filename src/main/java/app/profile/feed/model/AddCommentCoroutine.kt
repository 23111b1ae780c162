/*
 * Posts a comment on a feed item through CommentRepository and reports the outcome to a callback.
 * On success the callback gets true; on failure it gets the caught error, after that error has
 * been passed to AppUtils.toNetError.
 */
package app.profile.feed.model

import app.callback.Callback
import app.util3.AppUtils
import comment.api.CommentRepository

class AddCommentCoroutine(
    private val feedId: String,
    private val feedUserId: String,
    private val commentUserId: String,
    private val content: String,
    private val parentId: String,
    private val emojiId: String?,
    private val emojiUrl: String,
    private val extra: String,
    private val callback: Callback<Boolean>
) {
    suspend operator fun invoke() {
        try {
            CommentRepository.addComment(
                feedId,
                feedUserId,
                commentUserId,
                content,
                parentId,
                emojiId,
                emojiUrl,
                extra
            )
            // True is reported whatever addComment returns; reaching this line only means the call
            // did not throw.
            callback.notifySuccess(true)
        } catch (e: Throwable) {
            AppUtils.toNetError(e, true)
            callback.notifyFailure(e)
        }
    }
}
