/*
 * Forwards a history emoji deletion to the comment repository, where arg3 may be null, and reports
 * true or the caught error to the callback.
 */
package app.profile.model

import app.callback.Callback
import app.util3.AppUtils
import comment.api.CommentRepository

suspend fun delUserHistoryEmoji(arg1: String, arg2: String, arg3: String?, arg4: String, callback: Callback<Boolean>) {
    try {
        CommentRepository.deleteUserHistoryEmoji(arg1, arg2, arg3, arg4)
        callback.notifySuccess(true)
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
        callback.notifyFailure(e)
    }
}
