/*
 * Adapts a DownloadCache listener to two lambdas: the path callback gets the downloaded file's
 * absolute path, or an empty string on failure, and completion is called with false in both cases.
 */
package app.cylatia.cache

import app.download.cache.DownloadCache
import java.io.File

class FileCallback(
    val pathCallback: (path: String) -> Unit,
    val completionCallback: (isInterrupted: Boolean) -> Unit
) : DownloadCache.DownloadListener {

    override fun onFailed() {
        pathCallback("")
        completionCallback(false)
    }

    override fun onSuccess(file: File) {
        pathCallback(file.absolutePath)
        completionCallback(false)
    }
}
