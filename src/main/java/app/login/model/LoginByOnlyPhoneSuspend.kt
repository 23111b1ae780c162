/*
 * Performs one-tap phone login for LoginViewModel: it builds device parameters, sends them with
 * the one-tap bean to the repository, stores the returned user in UserManager and posts it to
 * loginResult. Any failure shows a toast and logs an event, and loading is cleared on both paths.
 */
package app.login.model

import android.content.Context
import app.analytics.LogEventUtils
import app.device.util.DeviceInfo
import app.login.api.LoginRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.login.bean.OnlyPhoneLoginBean

suspend fun LoginViewModel.loginByOnlyPhone(onlyPhoneBean: OnlyPhoneLoginBean, context: Context, phoneNum: String) {
    try {
        //设备信息
        val deviceInfo = DeviceInfo.getDeviceInfo()
        val params = deviceInfo.buildParams(context)
        //开始登录
        val loginBean = LoginRepository.loginByOnlyPhone(onlyPhoneBean, params, phoneNum)
        loginBean.isOnlyPhone = true
        UserManager.getInstance().login(loginBean)
        loginResult.postValue(loginBean)
        loadingState.value = false
        loginSucceeded = true
    } catch (error: Throwable) {
        AppUtils.showToastText("登录失败，请重试")
        loadingState.value = false
        // The message is turned into text with toString(), so a throwable with no message is
        // logged as the text "null".
        LogEventUtils.logEventWithParams(
            "100-2",
            "error" to error.message.toString(),
        )
    }
}
