package app.login.contacts

import android.content.Context
import app.analytics.LogEventUtils
import app.device.util.AppContextHolder
import app.util5.thread.MainHandler
import com.galravan.authlib.AuthManager
import com.google.gson.Gson
import com.talvetra.biz.pop.R
import d.a.n.log.Log2
import app.auth.AuthHandle
import app.auth.AuthResult
import app.auth.PhoneResult

class OneKeyLoginHelper(
    private var context: Context
) {

    /**
     * Set by deliverSecurityPhone just before the phone callback runs.
     */
    private var tokenFetched: Boolean = false
    private val appId = "YOUR_APP_ID"
    private val appKey = "YOUR_APP_KEY"
    private val productId = "YOUR_PRODUCT_ID"
    private val secretKey = "YOUR_SECRET_KEY"
    private val apiKey = "YOUR_API_KEY"
    private val signKey = "YOUR_SIGN_KEY"
    private var cosmosId = AppContextHolder.context.getString(R.string.MOMO_COSMOS_ID)
    private var authHandle: AuthHandle? = null

    companion object {

        fun handleAuthResult(
            onSuccess: (Map<String, String>) -> Unit,
            onFailed: () -> Unit,
            result: AuthResult,
        ) {
            if (result.isSuccess) {
                // The request body comes from the AuthManager singleton, not from result.
                val res = AuthManager.getInstance().requestBodyMap
                onSuccess(res)
            } else {
                // The whole failed result is serialized into the analytics event.
                val sb = "一键登录-鉴权失败 ${Gson().toJson(result)}"
                LogEventUtils.logEventWithParams("100-3", "info" to sb)
                onFailed()
            }
        }

        fun handlePhoneResult(
            callBack: (String, Int) -> Unit,
            helper: OneKeyLoginHelper,
            action: Int,
            result: PhoneResult,
        ) {
            // Success is delivered on the main thread. Failure calls back straight away on the
            // caller's thread.
            if (result.isSuccess) {
                MainHandler.get().post {
                    deliverSecurityPhone(
                        helper,
                        callBack,
                        result,
                        action
                    )
                }
            } else {
                val sb = "一键登录-获取号码失败："
                Log2.error(
                    "biz",
                    sb + result.errorCode + " - " + result.errorMessage
                )
                val sb1 = sb + result.errorCode + " - " + result.errorMessage
                LogEventUtils.logEventWithParams("100-3", "info" to sb1)
                // An empty phone and -1 mark failure in place of the requested action.
                callBack("", -1)
            }
        }

        fun deliverSecurityPhone(
            helper: OneKeyLoginHelper,
            callBack: (String, Int) -> Unit,
            result: PhoneResult,
            action: Int,
        ) {
            // The flag is set before callBack runs, so the callback already sees it as true.
            helper.tokenFetched = true
            val securityPhone = result.securityphone
            callBack(securityPhone, action)
        }
    }
}
