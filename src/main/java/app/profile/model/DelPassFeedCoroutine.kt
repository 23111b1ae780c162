/*
 * Asks the personal repository to delete a pass feed from three strings; success reaches the
 * callback as true, and any thrown error goes to toNetError, then notifyFailure.
 */
package app.profile.model

import app.callback.Callback
import app.profile.mine.api.PersonalRepository
import app.util3.AppUtils

suspend fun delPassFeed(arg1: String, arg2: String, arg3: String, callback: Callback<Boolean>) {
    try {
        PersonalRepository.delPassFeed(arg1, arg2, arg3)
        callback.notifySuccess(true)
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
        callback.notifyFailure(e)
    }
}
