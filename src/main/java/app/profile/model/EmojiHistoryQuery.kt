/*
 * Loads the emoji history for uid and remoteUid from CommentRepository and passes it to
 * notifySuccess. Any throwable goes first to toNetError(true), then to notifyFailure.
 */
package app.profile.model

import app.callback.Callback
import app.util3.toNetError
import comment.api.CommentRepository
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean

suspend fun emojiHistoryQuery(
    uid: String,
    remoteUid: String,
    resultCallback: Callback<List<EmojiBean>>
) = try {
    val queryUserHistoryEmojiList = CommentRepository.queryUserHistoryEmojiList(uid, remoteUid)
    resultCallback.notifySuccess(queryUserHistoryEmojiList)
} catch (e: Throwable) {
    e.toNetError(true)
    resultCallback.notifyFailure(e)
}
