/*
 * Sends each line from OkHttp's logging interceptor to the app log under the "http" tag.
 */
package net.retrofit

import d.a.n.log.Log2
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log2.info("http", message)
    }
}
