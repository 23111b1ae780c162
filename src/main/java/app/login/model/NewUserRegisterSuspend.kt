/*
 * Saves the nickname and avatar on the server, stores the returned profile in UserManager and
 * publishes it through profileResult; on failure the error is reported and loading is cleared.
 */
package app.login.model

import app.login.api.LoginRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.login.UserManager

suspend fun LoginViewModel.newUserRegister(nickName: String, avatarUrl: String) {
    try {
        val personalBean = LoginRepository.updateUser(nickName, avatarUrl)
        UserManager.getInstance().updateUser(personalBean)
        loadingState.value = false
        profileResult.value = personalBean
    } catch (error: Throwable) {
        AppUtils.toNetError(error, true)
        loadingState.value = false
    }
}
