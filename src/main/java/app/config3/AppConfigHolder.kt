/*
 * Holds one process-wide WebConfig and exposes its context, loader, event adapter and HTTP client
 * through static accessors that Java can call. Every accessor reads config first, so callers must
 * assign it before calling any of them.
 */
package app.config3

import android.content.Context
import app.net.retrofit.RetrofitFactory
import com.talvetra.teldedex.event.GlobalEventAdapter
import offline.core.LoadListener
import offline.core.OfflineLoader
import offline.core.WebConfig
import okhttp3.OkHttpClient

class AppConfigHolder {
    companion object {

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, and that
         * includes getConfigExtras.
         */
        lateinit var config: WebConfig

        /** The offline update's client: the config's, else the app's API client. */
        @JvmStatic
        fun getHttpClient(): OkHttpClient {
            return config.httpClient ?: RetrofitFactory.instance.client
        }

        @JvmStatic
        fun getContext(): Context {
            return config.context
        }

        @JvmStatic
        fun getImageLoader(): OfflineLoader {
            return config.listener
        }

        @JvmStatic
        fun getGlobalEventAdapter(): GlobalEventAdapter {
            return config.eventAdapter
        }

        @JvmStatic
        fun getConfigExtras(): LoadListener? {
            // 仅校验配置已初始化
            config
            return null
        }
    }
}
