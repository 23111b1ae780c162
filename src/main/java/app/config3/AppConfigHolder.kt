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
        lateinit var config: WebConfig

        fun getHttpClient(): OfflineMarker {
            return config.httpClient
        }

        fun getContext(): Context {
            return config.context
        }

        fun getImageLoader(): OfflineLoader {
            return config.listener
        }

        fun getGlobalEventAdapter(): GlobalEventAdapter {
            return config.eventAdapter
        }

        fun getConfigExtras(): LoadListener? {
            // 仅校验配置已初始化
            config
            return null
        }
    }
}
