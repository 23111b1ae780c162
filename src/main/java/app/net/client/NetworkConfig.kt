/*
 * Holds the network settings the client builder reads: a fixed logging level and one lazily
 * created instance of each interceptor, shared by every client that uses them.
 */
package app.net.client

import app.net.interceptor2.CookieInterceptor
import app.net.interceptor2.HeaderInterceptor
import app.net.interceptor2.PassThroughInterceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 网络配置
 */
internal object NetworkConfig {

    /**
     * 日志级别
     */
    val logLevel = HttpLoggingInterceptor.Level.NONE

    /**
     * 请求头拦截器
     */
    val HttpsInterceptor: HeaderInterceptor by lazy {
        HeaderInterceptor()
    }

    /**
     * 透传拦截器
     */
    val PassThroughInterceptor : PassThroughInterceptor by lazy {
        PassThroughInterceptor()
    }

    /**
     * Cookie拦截器
     */
    val CookieInterceptor : CookieInterceptor by lazy {
        CookieInterceptor()
    }



}
