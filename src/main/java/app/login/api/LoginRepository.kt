/*
 * Wraps the UserApi service for login, logout, account abort, verification codes, device info and
 * profile updates, running each request on Dispatchers.IO. Request bodies are flat string maps,
 * built from fixed fields first, then caller params, then channel values. The two login methods
 * and updateUser pass the response through AppUtils.unwrapResponse to return a typed bean, while
 * the rest return the raw entity.
 */
package app.login.api

import app.device.util.DeviceInfo
import app.device.util.AppContextHolder
import location.ChannelUtils
import app.util3.AppUtils
import com.talvetra.biz.pop.login.bean.LoginBean
import com.talvetra.biz.pop.login.bean.OnlyPhoneLoginBean
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LoginRepository {

    /**
     * Created once when the object is first used, then shared by every method.
     */
    private val loginApi = AppUtils.getService(UserApi::class.java)

    suspend fun abortUser(): ApiResponseNonDataWareEntity = withContext(Dispatchers.IO) {
        loginApi.abortUser()
    }

    suspend fun loginByOnlyPhone(
        bean: OnlyPhoneLoginBean,
        params: Map<String, String>,
        secPhone: String,
    ): LoginBean = withContext(Dispatchers.IO) {
        val map = HashMap<String, String>()
        map["identifier"] = bean.identifier
        map["areaCode"] = "86"
        map["oauthSource"] = bean.oauthSource
        map["accessCode"] = bean.accessCode
        map["authCode"] = bean.authCode
        map["mdpLoginType"] = "9"
        // Entries in params with the same key replace the fixed identifier, areaCode, oauthSource,
        // accessCode, authCode or mdpLoginType set above. Channel and secPhone are written
        // afterwards, so params cannot override them.
        map.putAll(params)
        // A null channel becomes an empty string, because the map only holds non-null values.
        map["channel"] = ChannelUtils.getChannel(AppContextHolder.context) ?: ""
        map["secPhone"] = secPhone
        AppUtils.unwrapResponse(loginApi.login(map))
    }

    suspend fun loginByPhone(
        identifier: String,
        code: String,
        params: Map<String, String>,
    ): LoginBean = withContext(Dispatchers.IO) {
        val map = HashMap<String, String>()
        map["identifier"] = identifier
        map["areaCode"] = "86"
        map["code"] = code
        map["mdpLoginType"] = "5"
        // Same order as in loginByOnlyPhone: params can override the fixed fields but not channel.
        map.putAll(params)
        map["channel"] = ChannelUtils.getChannel(AppContextHolder.context) ?: ""
        AppUtils.unwrapResponse(loginApi.login(map))
    }

    suspend fun logout(): ApiResponseNonDataWareEntity = withContext(Dispatchers.IO) {
        loginApi.logout()
    }

    suspend fun renewDeviceInfo(): ApiResponseNonDataWareEntity = withContext(Dispatchers.IO) {
        // Device params are rebuilt from the app context on every call.
        loginApi.renewDeviceInfo(DeviceInfo.instance.buildParams(AppContextHolder.context))
    }

    suspend fun sendCode(mobile: String, areaCode: String, mmuid: String): ApiResponseNonDataWareEntity =
        withContext(Dispatchers.IO) {
            val map = HashMap<String, String>()
            map["mobile"] = mobile
            // Unlike the login maps, areaCode here comes from the caller.
            map["areaCode"] = areaCode
            map["clientType"] = "1"
            map["mmuid"] = mmuid
            loginApi.sendVerifyCode(map)
        }

    suspend fun updateUser(nickname: String, avatar: String): PersonalBean = withContext(Dispatchers.IO) {
        val map = HashMap<String, String>()
        map["nickname"] = nickname
        map["avatar"] = avatar
        AppUtils.unwrapResponse(loginApi.newUserRegister(map))
    }
}
