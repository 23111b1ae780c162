package app.display

import android.util.LruCache
import app.device.util.AppContextHolder

/**
 * LRU cache that resolves a dimension resource id to its pixel size from the application context
 * on a miss, holding up to r entries.
 */
class DimenCache(v: Int, r: Int) : LruCache<Int, Int>(r) {
    override fun create(id: Int?): Int? {
        return id?.let {
            AppContextHolder.context.resources.getDimensionPixelSize(it)
        }

    }
}
