/*
 * Wraps SettingApi calls on the IO dispatcher. Queries send an empty form and return the payload
 * unwrapped by AppUtils, while updates send only the settings the caller supplies and return the
 * raw response for the caller to inspect.
 */
package app.profile.settings.api

import app.util3.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SettingRepository {

    private val api: SettingApi = AppUtils.getService(SettingApi::class.java)

    suspend fun queryUserSettings() = withContext(Dispatchers.IO) {
        val requestMap = HashMap<String, String>()
        AppUtils.unwrapResponse(api.queryUserSettings(requestMap))
    }
    suspend fun updateUserSettings(
        totalNotice: Int,
        friendAppliedNotice: Int,
        commentNotice: Int,
        feedShareNotice: Int,
        auditFeed: Int,
        giveLikeNotice: Int,
        intelligentScanning: Int
    ) = withContext(Dispatchers.IO) {
        // A value of -1 means the field is left out of the form. For example,
        // updateUserSettings(1, -1, 0, -1, -1, -1, -1) sends only totalNotice=1 and
        // commentNotice=0, and all -1 sends an empty form.
        val requestMap = HashMap<String, String>()

        // 添加非-1的参数到Map中
        if (totalNotice != -1) requestMap["totalNotice"] = totalNotice.toString()
        if (friendAppliedNotice != -1) requestMap["friendAppliedNotice"] = friendAppliedNotice.toString()
        if (commentNotice != -1) requestMap["commentNotice"] = commentNotice.toString()
        if (feedShareNotice != -1) requestMap["feedShareNotice"] = feedShareNotice.toString()
        if (auditFeed != -1) requestMap["auditFeed"] = auditFeed.toString()
        if (giveLikeNotice != -1) requestMap["giveLikeNotice"] = giveLikeNotice.toString()
        if (intelligentScanning != -1) requestMap["intelligentScanning"] = intelligentScanning.toString()

        return@withContext api.updateUserSettings(requestMap)
    }
}
