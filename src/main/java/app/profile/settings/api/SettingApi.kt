/*
 * Retrofit endpoints for reading and writing user settings; both send form-encoded POST bodies
 * built from the given map and run as suspend calls.
 */
package app.profile.settings.api

import com.talvetra.biz.pop.profile.settings.bean.UserSettingsBean
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SettingApi {
    @FormUrlEncoded
    @POST("/popfeed/user/profile/queryUserSettings")
    suspend fun queryUserSettings(@FieldMap map: Map<String, String>): ApiResponseEntity<UserSettingsBean>

    /**
     * The update reply is a response type with no data payload.
     */
    @FormUrlEncoded
    @POST("/popfeed/user/profile/updateUserSettings")
    suspend fun updateUserSettings(@FieldMap map: Map<String, String>): ApiResponseNonDataWareEntity
}
