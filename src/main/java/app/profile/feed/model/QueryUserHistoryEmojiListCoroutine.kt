/*
 * Fetches a history emoji list from CommentRepository for userId and targetUserId and delivers the
 * EmojiBean list to the callback. On any Throwable, AppUtils.toNetError runs first, then
 * notifyFailure receives the same error.
 */
package app.profile.feed.model

import app.callback.Callback
import app.util3.AppUtils
import comment.api.CommentRepository
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean

class QueryUserHistoryEmojiListCoroutine(
    private val userId: String,
    private val targetUserId: String,
    private val callback: Callback<List<EmojiBean>>
) {
    suspend operator fun invoke() {
        try {
            val list = CommentRepository.queryUserHistoryEmojiList(
                userId,
                targetUserId
            )
            callback.notifySuccess(list)
        } catch (e: Throwable) {
            AppUtils.toNetError(e, true)
            callback.notifyFailure(e)
        }
    }
}
