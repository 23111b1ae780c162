/*
 * Declares the report endpoint, which sends logs as one form-encoded field holding JSON text.
 */
package app.logreport

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LogReportApi {

    @FormUrlEncoded
    @POST("log/common/report")
    fun reportLogs(@Field("logs") logs: String): Call<ResponseBody>
}
