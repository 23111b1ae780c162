/*
 * Wraps one repository call that posts a comment, reporting true to the callback on success or the
 * thrown error as a failure.
 */
package app.profile.model

import app.callback.Callback
import app.util3.AppUtils
import comment.api.CommentRepository

suspend fun addComment(
    arg1: String,
    arg2: String,
    arg3: String,
    arg4: String,
    arg5: String,
    arg6: String?,
    arg7: String,
    arg8: String, callback: Callback<Boolean>
) {
    try {
        CommentRepository.addComment(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8)
        callback.notifySuccess(true)
    } catch (e: Throwable) {
        // The error passes through toNetError before the callback hears of it, and the value
        // toNetError returns is not used.
        AppUtils.toNetError(e, true)
        callback.notifyFailure(e)
    }
}
