/*
 * Uploads a batch of analytics events, choosing the endpoint by user id. The Retrofit service is
 * created once, when the object initializes. Each call switches to the IO dispatcher and
 * serializes the list with Gson. It posts to reportData with the uid when CurrentUser gives a
 * non-empty id, otherwise to reportDataNoFilter, and exceptions propagate to the caller.
 */
package app.logevent.api

import app.util3.AppUtils
import com.dd.base.bean.CollectBiDataBean
import com.google.gson.Gson
import app.user.CurrentUser
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CollectBiDataRepository {
    @JvmField
    val api = AppUtils.getService(CollectBiDataApi::class.java)

    @JvmStatic
    suspend fun clientCollectBiData(list: ArrayList<CollectBiDataBean>): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            if (CurrentUser.getUserId2().isNotEmpty()) {
                api.reportData(
                        3001,
                        CurrentUser.getUserId2(),
                        Gson().toJson(list)
                )
            } else {
                api.reportDataNoFilter(
                        3001,
                        Gson().toJson(list)
                )
            }
        }
    }
}
