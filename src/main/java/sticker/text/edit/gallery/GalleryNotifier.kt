/*
 * Adds an image file to the media store through MediaStoreUtil and then broadcasts a media-scan
 * request for that file.
 */
package sticker.text.edit.gallery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.albums.upload.FileProviderUtils
import java.io.File

object GalleryNotifier {

    @JvmStatic
    fun notifyGallery(context: Context, imageFile: File) : Uri? {
        // A missing path or a directory returns at once and nothing is inserted or broadcast.
        if (!imageFile.exists() || !imageFile.isFile) return null
        val timeStamp = System.currentTimeMillis()
        MediaStoreUtil.insertImage(timeStamp, imageFile)
        val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri = FileProvider.getUriForFile(context, FileProviderUtils.fileProviderAuthority(), imageFile)
            scanFileIntent.data = uri
            scanFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            val uri = Uri.fromFile(imageFile)
            scanFileIntent.data = uri
        }
        context.sendBroadcast(scanFileIntent)

        return null
    }
}
