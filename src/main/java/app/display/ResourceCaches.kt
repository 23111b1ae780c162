package app.display

import android.util.DisplayMetrics
import android.util.LruCache

/**
 * Lazily created LruCaches for colour and dimension resources,
 * each holding up to 100 entries.
 */
object ResourceCaches {

    /**
     * Volatile so a value set on one thread is visible to readers on other threads.
     */
    @JvmField
    @Volatile
    var displayMetrics: DisplayMetrics? = null

    /**
     * Built on first access; capacity comes from the second constructor argument.
     */
    internal val colorRes: LruCache<Int, Int> by lazy { ColorCache(100, 100) }

    internal val dimenRes: LruCache<Int, Int> by lazy { DimenCache(100, 100) }
}
