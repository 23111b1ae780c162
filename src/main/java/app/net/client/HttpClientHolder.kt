/*
 * Builds one shared OkHttpClient on first access with 60-second connect, read and write timeouts.
 * Interceptors run in the order they are added: header, cookie, any client and interceptors from
 * MioConfig, and logging last. Because logging comes last, it sees the headers the others set.
 */
package app.net.client

import app.mio.config.MioConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * HttpClient构建器
 */
internal object HttpClientHolder {

    /**
     * 创建HttpClient实例
     */
    val client: OkHttpClient by lazy {
        OkHttpClient().newBuilder().apply {
            //设置超时时间
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            // interceptor
            addInterceptor(NetworkConfig.HttpsInterceptor)
            addInterceptor(NetworkConfig.CookieInterceptor)
            MioConfig.Builder().config.client?.let {
                addInterceptor(it)
            }
            MioConfig.Builder().config.interceptors?.forEach {
                addInterceptor(it)
            }

            //log
            addInterceptor(HttpLoggingInterceptor().apply {
                // The level comes from NetworkConfig, where it is NONE, so nothing is logged.
                level = NetworkConfig.logLevel
            })
        }.build()


    }
}
