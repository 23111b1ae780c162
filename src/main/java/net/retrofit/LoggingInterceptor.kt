/*
 * Wraps OkHttp's HttpLoggingInterceptor and gives it its own Level enum. The enum's names match
 * OkHttp's, so a setting carries over by name.
 */
package net.retrofit

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each call at the chosen level through OkHttp's logging interceptor.
 */
class LoggingInterceptor(logger: HttpLoggingInterceptor.Logger) : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY }

    private val delegate = HttpLoggingInterceptor(logger)

    var level: Level = Level.NONE
        set(value) {
            field = value
            // valueOf needs every constant here to exist in OkHttp's enum. The default NONE logs
            // nothing.
            delegate.level = HttpLoggingInterceptor.Level.valueOf(value.name)
        }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
