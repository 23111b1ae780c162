/*
 * Scans one file when the shared scanner connection opens, then closes that connection once the
 * scan completes.
 */
package sticker.text.edit.gallery

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanClient(
        private val mediaType: Int,
        private val filePath: String
) : MediaScannerConnection.MediaScannerConnectionClient {

    override fun onMediaScannerConnected() {
        // Only image scans pass a MIME type; any other type gets an empty string.
        val mimeType = if (MediaStoreUtil.MEDIA_TYPE_IMAGE == mediaType) MediaStoreUtil.getMimeType(filePath) else ""
        try {
            MediaStoreUtil.scanner?.scanFile(filePath, mimeType)
        } catch (e: Exception) {
        }
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        // Disconnects whatever connection MediaStoreUtil.scanner holds now, which is the newest
        // one if another insert ran meanwhile.
        MediaStoreUtil.scanner?.disconnect()
    }
}
