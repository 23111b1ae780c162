/*
 * Keeps one CDNInfo per URL in a single shared cache reached through getInstance.
 * getOrCreateCdnInfo returns the stored entry or makes a new one tagged with the URL, and
 * removeCdnInfo drops it again.
 */
package app.cdn

import android.text.TextUtils
import com.talvetra.mdp.netlib.download.DownloadConnection.CDNInfo
import java.util.concurrent.ConcurrentHashMap

class CdnInfoCache {

    private val cdnInfos: ConcurrentHashMap<String, CDNInfo> = ConcurrentHashMap()


    // 缓存下载相关CDN信息
    fun getOrCreateCdnInfo(url: String): CDNInfo {
        // Holding the instance lock across both the lookup and the insert means two threads asking
        // for the same URL get the same object.
        synchronized(this) {
            val cdnInfo = cdnInfos[url]
            if (cdnInfo == null) {
                val newCdnInfo = CDNInfo().apply {
                    this.url = url
                }
                synchronized(this) {
                    // An empty URL still gets a fresh CDNInfo, but it is not stored, so each such
                    // call returns a new object.
                    if (!TextUtils.isEmpty(url)) {
                        cdnInfos[url] = newCdnInfo
                    }
                }
                return newCdnInfo
            }
            return cdnInfo
        }
    }


    fun removeCdnInfo(url: String): CDNInfo? {
        return cdnInfos.remove(url)
    }


    companion object {
        private val lazyInstance: CdnInfoCache by lazy(CdnInfoCacheFactory)


        @JvmStatic
        fun getInstance(): CdnInfoCache {
            return lazyInstance
        }

        private object CdnInfoCacheFactory : () -> CdnInfoCache {
            override fun invoke() = CdnInfoCache()
        }
    }
}
