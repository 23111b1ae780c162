/*
 * Sends stored Mio events to the report endpoint in one blocking call and returns whether the
 * server accepted them. Each entity's value text is parsed into a JSON object, and Gson turns the
 * whole list into one JSON string. The response body is then checked for an ec field.
 */
package app.logreport

import android.app.Application
import app.mio.entity.MioDataEntity
import app.mio.entity.MioDataEntityRequest
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject

class LogUploader(application: Application) : BaseViewModel<LogReportRepository>(application) {

    fun uploadLogs(logList: List<MioDataEntity>): Boolean {
        var retValue: Boolean
        repository.run {
            retValue = false

            try {
                // A value that is malformed or is not a JSON object throws, and the catch below
                // turns the whole batch into false.
                val logs = mutableListOf<MioDataEntityRequest>().apply {
                    logList.forEach {
                        val mioDataEntityRequest = MioDataEntityRequest(it.key,//key
                            JsonParser().parse(
                                it.value
                            ) as JsonObject//value
                        )

                        add(mioDataEntityRequest)
                    }
                }

                val logsJson = Gson().toJson(logs)
                // execute() blocks the calling thread until the response or an error arrives.
                val response = repository.api.reportLogs(logsJson).execute()

                val responseBodyString = response.body()?.string()
                if (!responseBodyString.isNullOrEmpty()) {
                    //返回数据正常格式应该为
                    //{"ec":0}
                    val jsonObject = JSONObject(responseBodyString)
                    val hasEc = jsonObject.has("ec")

                    // getInt throws when ec is missing, and the catch then leaves the result
                    // false.
                    val ec = jsonObject.getInt("ec")
                    // True needs all three conditions: an HTTP success, an ec field, and ec equal
                    // to 0, as in {"ec":0}.
                    if (response.isSuccessful && hasEc && ec == 0) {
                        //{ec: 0} 标志这次请求是成功的。
                        retValue = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return retValue
        }
    }
}
