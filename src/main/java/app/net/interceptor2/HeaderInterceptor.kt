/*
 * Sets a JSON Content-Type and an empty member_access_token header on every request; header()
 * replaces any value the request already had for those names.
 */
package app.net.interceptor2

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request() ?: throw NullPointerException()
        val newRequest = originRequest.newBuilder().apply {
            header("Content-Type","application/json;charset=UTF-8")
            header("member_access_token","")
        }.build()

        return chain.proceed(newRequest)
    }
}
