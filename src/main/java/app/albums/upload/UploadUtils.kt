package app.albums.upload

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Files picked or taken for upload: the FileProvider authority they are shared under, and the file behind a picked Uri.
 */
object UploadUtils {
    @JvmStatic
    fun fileProviderAuthority(): String = "com.talvetra.biz.pop.fileprovider"

    /**
     * A content Uri is copied into the cache folder (the upload reads a path); any other Uri names its own file.
     */
    @JvmStatic
    fun uriToFile(uri: Uri?, context: Context?): File {
        if (uri == null || context == null || uri.scheme != ContentResolver.SCHEME_CONTENT) {
            return File(uri?.path.orEmpty())
        }
        val file = File(context.cacheDir, "upload_" + System.currentTimeMillis() + ".jpg")
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    @JvmStatic
    fun resolve(uri: Uri?, context: Context?): File = uriToFile(uri, context)
}

typealias FileProviderUtils = UploadUtils
typealias UploadFileHelper = UploadUtils
typealias ImageFileResolver = UploadUtils
