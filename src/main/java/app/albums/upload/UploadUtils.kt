package app.albums.upload

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

object UploadUtils {

    /**
     * The file behind a picked photo: a file uri is used as it is; other content is copied into
     * the cache folder.
     */
    @JvmStatic
    fun uriToFile(uri: Uri?, context: Context?): File {
        requireNotNull(uri) { "no picked uri" }
        requireNotNull(context) { "no context to read the pick" }
        if (uri.scheme == ContentResolver.SCHEME_FILE) return File(uri.path!!)
        val file = File(context.cacheDir, "pick_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
