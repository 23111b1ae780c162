/*
 * Asks the login repository to renew device info and passes any thrown failure to
 * AppUtils.toNetError; run does not rethrow it.
 */
package app.login.profile.task

import app.login.api.LoginRepository
import app.util3.AppUtils

class RenewDeviceInfoTask {

    suspend fun run() {
        runCatching {
            LoginRepository.renewDeviceInfo()
        }.onFailure {
            AppUtils.toNetError(it, true)
        }
    }
}
