package app.config3

import android.content.Context
import com.talvetra.teldedex.event.GlobalEventAdapter
import offline.core.LoadListener
import offline.core.OfflineLoader
import offline.core.OfflineMarker
import offline.core.WebConfig

class AppConfigHolder {
    companion object {

        /**
         * Must be assigned before any getter runs; otherwise UninitializedPropertyAccessException
         * is thrown.
         */
        lateinit var sConfig: WebConfig

        fun getHttpClient(): OfflineMarker {
            return sConfig.httpClient
        }

        fun getContext(): Context {
            return sConfig.context
        }

        fun getImageLoader(): OfflineLoader {
            return sConfig.imageLoader
        }

        fun getGlobalEventAdapter(): GlobalEventAdapter {
            return sConfig.eventAdapter
        }

        fun getConfigExtras(): LoadListener? {
            // 仅校验配置已初始化
            sConfig
            return null
        }
    }
}
