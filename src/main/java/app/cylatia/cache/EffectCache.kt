/*
 * Provides one shared DownloadCache of EffectBean items whose files are kept in the app's cache
 * directory; the private constructor leaves Defaults.INSTANCE, also exposed as DEFAULT, as the
 * only instance.
 */
package app.cylatia.cache

import app.device.util.AppContextHolder
import app.download.cache.DownloadCache
import com.talvetra.biz.pop.media.news.bean.EffectBean
import java.io.File

class EffectCache private constructor() : DownloadCache<EffectBean>() {

    // Holds the single shared instance
    object Defaults {

        @JvmField
        val INSTANCE = EffectCache()
    }

    companion object {

        @JvmField
        val DEFAULT = Defaults.INSTANCE
    }

    override fun getCacheDir(): File {
        return AppContextHolder.context.cacheDir
    }
}
