/*
 * Sends a user report through PersonalRepository and calls notifySuccess(true) once it returns. A
 * throwable goes to toNetError(true) and then to notifyFailure.
 */
package app.profile.model

import app.callback.Callback
import app.profile.mine.api.PersonalRepository
import app.util3.toNetError

suspend fun userReportCall(uid: String, remoteUid: String, content: String, resultCallback: Callback<Boolean>) {
    try {
        PersonalRepository.userReport(uid, remoteUid, content)
        resultCallback.notifySuccess(true)
    } catch (throwable: Throwable) {
        throwable.toNetError(true)
        resultCallback.notifyFailure(throwable)
    }
}
