/*
 * Handles network errors only through side effects and always returns null, so callers never get a
 * NetError.
 */
package app.core

import com.google.gson.Gson
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import com.talvetra.mdp.netlib.util.NetError

import app.util3.AppUtils
import d.a.n.log.Log2
import app.net.error.ApiException
import app.net.error.ErrorHandler
import retrofit2.HttpException

class ErrorConverter : ErrorHandler {
    override fun convertError(t: Throwable, b: Boolean): NetError? {
        if (t is HttpException) {
            // If the HTTP error body parses as an API response with ec 1044, the user is logged
            // out. For an empty or non-JSON body, Gson returns null or throws, and runCatching
            // swallows either case.
            kotlin.runCatching {
                val bodyBytes = t.response()?.errorBody()?.bytes() ?: "".toByteArray()
                val str = String(bodyBytes)
                if (Gson().fromJson(str,
                        ApiResponseNonDataWareEntity::class.java).ec == 1044) {
                    UserManager.getInstance().logout()
                }
            }
        }
        if (t is ApiException) {
            AppUtils.showToastText(t.errorMessage)
        } else {
            Log2.error("biz", t.message)
        }
        return null
    }

}
