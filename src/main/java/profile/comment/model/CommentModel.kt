/*
 * Runs comment requests against CommentRepository (page query, delete, add) in coroutines on scope
 * and reports each outcome through a Callback. Every method builds a fresh Callback, applies the
 * caller's builder to it, then launches. A thrown Throwable is first passed to AppUtils.toNetError
 * and then to notifyFailure. Nothing is returned, so results arrive only through the callback.
 */
package profile.comment.model

import app.callback.Callback
import app.util3.AppUtils
import comment.api.CommentRepository
import com.talvetra.biz.pop.profile.comment.bean.CommentTextListBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Without a scope argument, work runs on Dispatchers.Default; scope is a var, so reassigning it
 * affects only calls made afterwards.
 */
class CommentModel(var scope: CoroutineScope = CoroutineScope(Dispatchers.Default)) {
    fun queryPageCommentList(
        contentType: String,
        feedUidId: String,
        index: Int,
        uid: String,
        callBackBuilder: Callback<CommentTextListBean>.() -> Unit
    ) {
        val callback = Callback<CommentTextListBean>()
        // Handlers are registered before the launch, so they are in place before any result can be
        // notified.
        callBackBuilder(callback)

        scope.launch {
            try {
                // The repository bean is handed to the caller unchanged.
                val bean = CommentRepository.queryPageCommentList(contentType, feedUidId, index, uid)
                callback.notifySuccess(bean)
            } catch (e: Throwable) {
                AppUtils.toNetError(e,true)
                callback.notifyFailure(e)
            }
        }
    }

    inline fun delComment(
        feedUidId: String,
        commentId: String,
        contentType: String,
        uid: String,
        callBackBuilder: Callback<Boolean>.() -> Unit
    ) {
        val callback = Callback<Boolean>()
        callBackBuilder(callback)

        scope.launch {
            try {
                CommentRepository.deleteComment(feedUidId, commentId, contentType, uid)
                // Success is reported as a fixed true once deleteComment returns without throwing;
                // the same pattern is used for addComment below.
                callback.notifySuccess(true)
            } catch (e: Throwable) {
                AppUtils.toNetError(e,true)
                callback.notifyFailure(e)
            }
        }
    }

    inline fun addComment(
        contentType: String,
        feedUidId: String,
        commentUid: String,
        replyUid: String,
        content: String,
        commentId: String,
        targetUid: String,
        extraInfo: String,
        callBackBuilder: Callback<Boolean>.() -> Unit
    ) {
        val callback = Callback<Boolean>()
        callBackBuilder(callback)

        scope.launch {
            try {
                CommentRepository.addComment(
                    contentType,
                    feedUidId,
                    commentUid,
                    replyUid,
                    content,
                    commentId,
                    targetUid,
                    extraInfo
                )
                callback.notifySuccess(true)
            } catch (e: Throwable) {
                AppUtils.toNetError(e,true)
                callback.notifyFailure(e)
            }
        }
    }
}
