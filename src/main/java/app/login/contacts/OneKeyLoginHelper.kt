/*
 * Wraps carrier one-tap sign-in. An auth provider is picked from the SIM's operator code, given
 * this app's keys and registered as AuthManager's current provider. getPhoneInfo builds a fresh
 * provider every time and asks it for the masked number. login reuses the last provider built, or
 * builds one when there is none. Results go through the companion's handlers: a fetched number is
 * posted to the main thread, a successful sign-in yields AuthManager's request body, and each
 * failure is logged as an analytics event before the failure callback runs.
 */
package app.login.contacts

import android.content.Context
import app.analytics.LogEventUtils
import app.device.util.AppContextHolder
import app.util5.thread.MainHandler
import com.galravan.authlib.AuthManager
import com.google.gson.Gson
import com.talvetra.biz.pop.R
import d.a.n.log.Log2
import android.telephony.TelephonyManager
import auth.base.AuthProvider as AuthHandle
import auth.base.InitConfig
import auth.base.LoginResult as AuthResult
import auth.base.OfferNumberResult as PhoneResult
import auth.mobile.CmccAuthProvider
import auth.telecom.TelecomAuthProvider
import auth.unicom.UnicomAuthProvider

class OneKeyLoginHelper(
    private var context: Context
) {

    /**
     * Set to true by deliverSecurityPhone once a masked number has been delivered.
     */
    private var tokenFetched: Boolean = false
    private val appId = "YOUR_APP_ID"
    private val appKey = "YOUR_APP_KEY"
    private val productId = "YOUR_PRODUCT_ID"
    private val secretKey = "YOUR_SECRET_KEY"
    private val apiKey = "YOUR_API_KEY"
    private val signKey = "YOUR_SIGN_KEY"
    /**
     * Read from app resources when the helper is built, through the app-wide context rather than
     * the constructor's context.
     */
    private var cosmosId = AppContextHolder.context.getString(R.string.MOMO_COSMOS_ID)
    /**
     * Holds the provider last built by provider(); login reuses it, so a login after getPhoneInfo
     * goes through the same provider instance.
     */
    private var authHandle: AuthHandle? = null

    /**
     * The one-tap provider of the SIM's carrier (China Telecom, China Unicom, else China Mobile), set up with this
     * app's keys and made the current one of AuthManager.
     */
    private fun provider(): AuthHandle {
        // A null operator becomes "", which matches no case and falls to the else branch.
        val operator = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperator ?: ""
        val provider = when (operator) {
            "46003", "46005", "46011" -> TelecomAuthProvider()
            "46001", "46006", "46009" -> UnicomAuthProvider()
            else -> CmccAuthProvider()
        }
        // The same config is built whichever provider was chosen; secretKey fills both appSecret
        // and telecomAppSecret.
        provider.init(InitConfig().also {
            it.context = context
            it.appId = appId
            it.appKey = appKey
            it.appSecret = secretKey
            it.telecomAppId = productId
            it.telecomAppSecret = secretKey
            it.unicomAppId = apiKey
            it.unicomAppKey = signKey
            it.timeout = 5000L
        })
        // Replaces AuthManager's provider on every call, including each getPhoneInfo.
        AuthManager.getInstance().provider = provider
        authHandle = provider
        return provider
    }

    /** The masked number of this SIM for display; "" and -1 when the carrier gives none. */
    fun getPhoneInfo(callBack: (String, Int) -> Unit) {
        // Passes action 0, so success reaches callBack as (masked number, 0) and failure as ("",
        // -1).
        provider().offerNumber { handlePhoneResult(callBack, this, 0, it) }
    }

    /** One-tap sign-in with the carrier; on success the token-exchange body, else onFailed. */
    fun login(onSuccess: (Map<String, String>) -> Unit, onFailed: () -> Unit) {
        (authHandle ?: provider()).loginAuth { handleAuthResult(onSuccess, onFailed, it) }
    }

    companion object {

        /**
         * On success it hands over AuthManager's requestBodyMap, not anything read from result. On
         * failure it logs the whole result as JSON under event "100-3" and calls onFailed. Neither
         * branch switches threads.
         */
        fun handleAuthResult(
            onSuccess: (Map<String, String>) -> Unit,
            onFailed: () -> Unit,
            result: AuthResult,
        ) {
            if (result.isSuccess) {
                val res = AuthManager.getInstance().requestBodyMap
                onSuccess(res)
            } else {
                val sb = "一键登录-鉴权失败 ${Gson().toJson(result)}"
                LogEventUtils.logEventWithParams("100-3", "info" to sb)
                onFailed()
            }
        }

        /**
         * Success is posted to the main thread and handled by deliverSecurityPhone. Failure logs
         * the error code and message to the error log and to analytics. It then calls callBack("",
         * -1) directly on the current thread, without posting.
         */
        fun handlePhoneResult(
            callBack: (String, Int) -> Unit,
            helper: OneKeyLoginHelper,
            action: Int,
            result: PhoneResult,
        ) {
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
                callBack("", -1)
            }
        }

        fun deliverSecurityPhone(
            helper: OneKeyLoginHelper,
            callBack: (String, Int) -> Unit,
            result: PhoneResult,
            action: Int,
        ) {
            // Set before calling back, so tokenFetched is already true inside callBack.
            helper.tokenFetched = true
            val securityPhone = result.securityphone
            callBack(securityPhone, action)
        }
    }
}
