/*
 * Starts a Main-dispatcher coroutine that fetches a guid, uploads the file with it and passes the
 * returned URL to onSuccess on the main thread; any throwable calls onFailed and then the
 * network-error handler instead.
 */
package app.albums.upload

import app.util3.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

object ImageUploadUtil {
    var catalog = "prod"
    fun uploadImage(file: File?, onSuccess: (String) -> Unit, onFailed:()->Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val guid = getImageUploadGuid()
                // A null file becomes an empty path, which uploadImage rejects as a missing file,
                // so onFailed runs.
                val path = file?.absolutePath?:""
                val imageUrl = uploadImage(guid.uploadUrl, path, guid.guidId)
                onSuccess(imageUrl)
            } catch (e: Throwable) {
                onFailed.invoke()
                AppUtils.toNetError(e, true)
            }
        }
    }
}
