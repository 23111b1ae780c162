/*
 * Declares the suspend Retrofit endpoints for account handling: login, sending a verification
 * code, renewing device info, registering a new user, logout and abortUser. The four form-encoded
 * calls take their fields as a map, which Retrofit encodes as key-value pairs, while logout and
 * abortUser post with no body. Only login and sendVerifyCode set an initEncrypt header, each with
 * a different value.
 */
package app.login.api

import com.talvetra.biz.pop.login.bean.LoginBean
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserApi {

    @FormUrlEncoded
    @Headers("initEncrypt:1")
    @POST("/popfeed/user/login")
    suspend fun login(
            @FieldMap params: Map<String, String>
    ): ApiResponseEntity<LoginBean>

    @FormUrlEncoded
    @Headers("initEncrypt:3")
    @POST("/mdp/user/login/sendVerifyCode")
    suspend fun sendVerifyCode(
            @FieldMap params: Map<String, String>
    ): ApiResponseNonDataWareEntity


    @FormUrlEncoded
    @POST("/popfeed/user/profile/renewDeviceInfo")
    suspend fun renewDeviceInfo(
            @FieldMap params: Map<String, String>
    ): ApiResponseNonDataWareEntity

    @FormUrlEncoded
    @POST("/popfeed/user/profile/newUserRegister")
    suspend fun newUserRegister(
            @FieldMap params: Map<String, String>
    ): ApiResponseEntity<PersonalBean>

    @POST("/popfeed/user/logout/logout")
    suspend fun logout(): ApiResponseNonDataWareEntity

    @POST("/popfeed/user/profile/abortUser")
    suspend fun abortUser(): ApiResponseNonDataWareEntity
}
