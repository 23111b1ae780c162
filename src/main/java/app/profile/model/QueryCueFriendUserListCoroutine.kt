/*
 * Fetches the cue friend user list from the personal repository using three strings and hands the
 * CueBean to the callback, or reports the thrown error after toNetError.
 */
package app.profile.model

import app.callback.Callback
import app.profile.mine.api.PersonalRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.mine.bean.CueBean

suspend fun queryCueFriendUserList(arg1: String, arg2: String, arg3: String, callback: Callback<CueBean>) {
    try {
        val result = PersonalRepository.queryCueFriendUserList(arg1, arg2, arg3)
        callback.notifySuccess(result)
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
        callback.notifyFailure(e)
    }
}
