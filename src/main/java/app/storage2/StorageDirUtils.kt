package app.storage2

import app.device.util.AppContextHolder
import java.io.File

object StorageDirUtils {

    /**
     * The folder under the app's files directory, created when missing.
     */
    fun resolveDirectory(folder: StorageFolder): File {
        val dir = File(AppContextHolder.context.filesDir, folder.path)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }
}
