/*
 * Requests an upload guid from the server on the IO dispatcher by posting a form whose type field
 * is "0", then returns the unwrapped ImageGuidBean.
 */
package app.albums.upload

import app.util3.AppUtils
import com.dd.base.albums.ImageGuidBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程实现的图片上传的 guid
 */
internal suspend fun getImageUploadGuid(): ImageGuidBean = withContext(Dispatchers.IO) {
    val fieldMap = HashMap<String, String>()
    fieldMap.put("type", "0")
    val api = AppUtils.getService(UploadApi::class.java)
    val imageGuid = api.fetchGuid(fieldMap)
    return@withContext AppUtils.unwrapResponse(imageGuid)
}
