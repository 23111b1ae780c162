/*
 * Implements OfflineLoader with no behavior: resolveFile always returns null and load ignores its
 * arguments.
 */
package app.download.cache

import java.io.File
import offline.core.LoadCallback
import offline.core.OfflineLoader

class FileResolver : OfflineLoader {
    override fun resolveFile(path: String?): File? {
        return null
    }

    override fun load(path: String?, callback: LoadCallback?) {

    }
}
