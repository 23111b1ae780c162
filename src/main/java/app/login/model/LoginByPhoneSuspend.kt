/*
 * Logs in with a phone number and SMS code: it sends device parameters to the repository, marks
 * the result as not one-tap, stores it in UserManager and posts it to loginResult.
 */
package app.login.model

import android.content.Context
import app.analytics.LogEventUtils
import app.device.util.DeviceInfo
import app.login.api.LoginRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.login.bean.LoginBean

/**
 * 手机号登录
 */
suspend fun LoginViewModel.loginByPhone(phone: String, codeStr: String, context: Context) {
    try {
        val deviceInfo = DeviceInfo.getDeviceInfo()
        val params = deviceInfo.buildParams(context)
        val loginBean: LoginBean = LoginRepository.loginByPhone(phone, codeStr, params)
        loginBean.isOnlyPhone = false
        UserManager.getInstance().login(loginBean)
        loginResult.postValue(loginBean)
        loadingState.value = false
        // Event 2-5 is logged on both outcomes, with type 1 after success and type 2 after
        // failure.
        LogEventUtils.logEventWithParams(
            "2-5",
            "type" to "1",
        )
    } catch (error: Throwable) {
        AppUtils.showToastText("登录失败，请重试")
        loadingState.value = false
        LogEventUtils.logEventWithParams(
            "2-5",
            "type" to "2",
        )
    }
}
