/*
 * Loads a user's home profile by id and reports it through a Callback. Success delivers the bean.
 * Failure delivers the error after AppUtils.toNetError has handled it.
 */
package app.login.profile.task

import app.callback.Callback
import app.profile.mine.api.PersonalRepository
import app.util3.AppUtils
import kotlin.coroutines.cancellation.CancellationException
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean

class UserInfoFetchTask(
    private val userId: String,
    private val onResult: Callback<PersonalBean>
) {

    suspend fun run() {
        val result = runCatching {
            val bean = PersonalRepository.queryHomeInfo(userId)
            // Called inside runCatching, so an exception thrown by notifySuccess also counts as a
            // failure and reaches notifyFailure.
            onResult.notifySuccess(bean)
        }
        result.onFailure {
            // Cancellation is rethrown before any error handling, so the coroutine stops and
            // onResult gets no failure call.
            if (it is CancellationException) throw it
            AppUtils.toNetError(it, true)
            onResult.notifyFailure(it)
        }
    }
}
