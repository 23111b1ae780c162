/*
 * Uploads the files one by one, requesting a fresh guid for each, and returns their URLs in input
 * order. A null list yields an empty list, and the first failure stops the remaining uploads.
 */
package app.albums.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 图片上传，协程实现
 * 返回链接地址
 */
suspend fun uploadImages(files: List<File>?): List<String> = withContext(Dispatchers.IO) {
    val ret = ArrayList<String>()
    if (files == null) {
        return@withContext ret
    }

    for(file in files) {
        val guid = getImageUploadGuid() //申请guid
        val imageUrl = uploadImage(guid.uploadUrl, file.absolutePath ?: "", guid.guidId) //上传图片
        ret.add(imageUrl)
    }

    return@withContext ret
}
