/*
 * LRU cache of colour values; a miss on get loads the colour for that resource id from the
 * application context, with capacity r.
 */
package app.display

import android.util.LruCache
import app.device.util.AppContextHolder

class ColorCache(v: Int, r: Int) : LruCache<Int, Int>(r) {
    override fun create(id: Int?): Int? {
        return id?.let {
            AppContextHolder.context.resources.getColor(it)
        }

    }
}
