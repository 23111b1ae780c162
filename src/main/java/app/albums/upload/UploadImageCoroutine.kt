/*
 * Re-encodes an image file as a JPEG data URI and posts it with the guid and the shared catalog,
 * returning the stored uri. The work runs on the IO dispatcher. A missing file, a failed response
 * or a null uri surfaces as an exception for the caller to catch.
 */
package app.albums.upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import d.a.n.log.Log2
import app.util3.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

private const val __TAG = "AvatarSelectHelper"
/**
 * 协程实现的图片上传
 */
internal suspend fun uploadImage(url:String, filePath: String, guid:String) : String = withContext(Dispatchers.IO) {
        Log2.info(__TAG, "url=>$url")

        val file = File(filePath)
        if (!file.exists()) {
            throw IOException("image not exists")
        }
        Log2.info(__TAG, "file size=>" + (file.length().toFloat() / 1024))

       val fieldMap = HashMap<String, String>()
        // catalog is read from the mutable ImageUploadUtil field on each call, so changing it
        // affects every later upload.
        val catalog = ImageUploadUtil.catalog
        fieldMap.put("catalog", catalog)

        val data = StringBuilder().append("data:image/").append("jpg")
            .append(";base64,")
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        val baos = ByteArrayOutputStream()
        // Whatever the source format, the image is recompressed as JPEG at quality 40, which
        // matches the fixed "jpg" prefix above.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos)
        val imgBytes = baos.toByteArray()
        // Base64.DEFAULT wraps lines. The field becomes "data:image/jpg;base64,<bytes>".
        val results = Base64.encodeToString(imgBytes, Base64.DEFAULT)
        data.append(results)

        fieldMap.put("data", data.toString())
        fieldMap.put("guid", guid)

        val api = AppUtils.getService(UploadApi::class.java)
        val response = api.uploadFile(url, fieldMap)
        val fileUploadResult = AppUtils.unwrapResponse(response)
        return@withContext  fileUploadResult.uri?: throw IOException("upload result is empty")
    }
