/*
 * Declares the Retrofit endpoints that receive batched analytics events as form fields, with the
 * event list serialized into one JSON string. reportDataNoFilter carries no uid and sends the
 * initEncrypt:3 header, while reportData adds the uid field and sets no such header.
 */
package app.logevent.api

import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface CollectBiDataApi {
    @FormUrlEncoded
    @Headers("initEncrypt:3")
    @POST("/mdp/clientDataReportNoFilter/reportData")
    suspend fun reportDataNoFilter(
            @Field("appId") appId: Int,
            @Field("collectBiDtoListString") collectBiDtoListString: String
    ): ApiResponseNonDataWareEntity


    @FormUrlEncoded
    @POST("/mdp/clientDataReport/reportData")
    suspend fun reportData(
            @Field("appId") appId: Int,
            @Field("uid") uid: String,
            @Field("collectBiDtoListString") collectBiDtoListString: String
    ): ApiResponseNonDataWareEntity
}
