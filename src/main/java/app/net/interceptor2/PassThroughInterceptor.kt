/*
 * Forwards every request to the next link in the chain without changing it.
 */
package app.net.interceptor2

import okhttp3.Interceptor
import okhttp3.Response

class PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        return chain.proceed(originRequest)
    }
}
