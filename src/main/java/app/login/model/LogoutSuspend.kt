/*
 * Ends the session: a server logout error is reported, and finally clears UserManager regardless.
 */
package app.login.model

import app.login.api.LoginRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.login.UserManager

/**
 * 退出登录
 */
suspend fun logout() {
    try {
        LoginRepository.logout()
    } catch (error: Throwable) {
        AppUtils.toNetError(error, true)
    } finally {
        UserManager.getInstance().logout()
    }
}
