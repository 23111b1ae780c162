/*
 * Inserts image rows into the external media store and starts a media scan for each file.
 * insertImage builds ContentValues from the file's name, path and size plus a timestamp from the
 * caller. It then creates a new MediaScannerConnection with a MediaScanClient, stores it in
 * scanner and connects. The client reads that same scanner field to scan the file and then
 * disconnect. The MIME type is guessed by matching substrings in the lowercased path.
 */
package sticker.text.edit.gallery

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import app.device.util.AppContextHolder
import java.io.File
import java.util.Locale

object MediaStoreUtil {
    const val MEDIA_TYPE_IMAGE = 1
    private val dcimPath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
    /**
     * Resolves to the Camera folder under the public DCIM directory.
     */
    val cameraPath: String  = dcimPath + File.separator + "Camera"
    /**
     * Shared with MediaScanClient and replaced on every insertImage call.
     */
    var scanner: MediaScannerConnection? = null

    @JvmStatic
    fun insertImage(timeMillis: Long, targetFile: File) {
        val cr = AppContextHolder.context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.Images.ImageColumns.TITLE, targetFile.name)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, targetFile.name)
        val mimeType: String = run {
            val fileName = targetFile.absolutePath.lowercase(Locale.getDefault())
            when {
                // Matches anywhere in the whole path, and jpg is checked first, so "/jpgs/a.png"
                // gives image/jpeg.
                fileName.contains("jpg") || fileName.contains("jpeg") -> "image/jpeg"
                fileName.contains("png") -> "image/png"
                fileName.contains("gif") -> "image/gif"
                else -> "image/jpeg"
            }
        }
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
        // The same caller timestamp is used for the taken, added and modified dates.
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, timeMillis)
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timeMillis)
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timeMillis)
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0)
        values.put(MediaStore.Images.Media.DATA, targetFile.absolutePath)
        values.put(MediaStore.Images.Media.SIZE, targetFile.length())
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // Overwrites any earlier connection before connecting the new one.
        scanner = MediaScannerConnection(AppContextHolder.context, MediaScanClient(MEDIA_TYPE_IMAGE, targetFile.absolutePath))
        scanner?.connect()

    }

    /**
     * Uses the same substring rules as insertImage and falls back to image/jpeg, e.g. "A.GIF"
     * gives image/gif.
     */
    fun getMimeType(path: String): String {
        val fileName = path.lowercase(Locale.getDefault())
        return when {
            fileName.contains("jpg") || fileName.contains("jpeg") -> "image/jpeg"
            fileName.contains("png") -> "image/png"
            fileName.contains("gif") -> "image/gif"
            else -> "image/jpeg"
        }
    }

}
