/*
 * Retrofit calls that share a form-encoded POST: fetchGuid uses a fixed path, and uploadFile posts
 * to a full address supplied at call time.
 */
package app.albums.upload

import com.dd.base.albums.FileUploadResult
import com.dd.base.albums.ImageGuidBean
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface UploadApi {
    @Headers("initEncrypt:3")
    @FormUrlEncoded
    @POST
    suspend fun uploadFile(@Url url:String,
                   @FieldMap fieldMap: Map<String, String>): ApiResponseEntity<FileUploadResult>

    @FormUrlEncoded
    @POST("/popfeed/user/auth/getGuid")
    suspend fun fetchGuid(@FieldMap fieldMap: Map<String, String>): ApiResponseEntity<ImageGuidBean>


}
