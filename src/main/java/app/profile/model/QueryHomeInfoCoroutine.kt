/*
 * Loads a user's home info by uid and reports it through the callback.
 */
package app.profile.model

import app.callback.Callback
import app.profile.mine.api.PersonalRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean

suspend fun queryHomeInfo(uid: String, callback: Callback<PersonalBean>) {
    try {
        val result = PersonalRepository.queryHomeInfo(uid)
        // The stored user is updated before the callback runs, so handlers already see the new
        // data; if updateUser throws, the callback receives a failure instead of the result.
        UserManager.getInstance().updateUser(result)
        callback.notifySuccess(result)
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
        callback.notifyFailure(e)
    }
}
