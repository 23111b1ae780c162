/*
 * Asks the comment repository to add a history emoji from three strings, then reports true, or
 * hands any thrown error to toNetError and then notifyFailure.
 */
package app.profile.model

import app.callback.Callback
import app.util3.AppUtils
import comment.api.CommentRepository

suspend fun addUserHistoryEmoji(arg1: String, arg2: String, arg3: String, callback: Callback<Boolean>) {
    try {
        CommentRepository.addUserHistoryEmoji(arg1, arg2, arg3)
        callback.notifySuccess(true)
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
        callback.notifyFailure(e)
    }
}
