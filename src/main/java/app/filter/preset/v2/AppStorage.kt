package app.filter.preset.v2

import app.util5.context.AppContextProvider
import java.io.File

object AppStorage {
    /**
     * Reads filesDir again on every call, so AppContextProvider.appContext must be set before the
     * first call.
     */
    fun getFilesDir(): File {
        return AppContextProvider.appContext.filesDir
    }
}
