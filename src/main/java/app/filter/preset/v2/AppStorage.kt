package app.filter.preset.v2

import app.device.util.AppContextHolder
import java.io.File

object AppStorage {
    /**
     * Reads filesDir again on every call, so AppContextHolder.context must be set before the
     * first call.
     */
    fun getFilesDir(): File {
        return AppContextHolder.context.filesDir
    }
}
