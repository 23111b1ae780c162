/*
 * Forwards each request, rewriting its Cookie header only when the local headerMap holds a
 * non-empty Cookie entry; otherwise the request goes on unchanged.
 */
package app.net.interceptor2

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val headerMap = mutableMapOf<String,String>()
        val newRequest = originRequest.newBuilder().apply {
            if (!TextUtils.isEmpty(headerMap["Cookie"])) {
                var cookie = "member_access_token ="
                val oldCookie = originRequest.headers["Cookie"]
                if (!TextUtils.isEmpty(oldCookie)) {
                    // An existing Cookie is kept after the prefix, so "a=1" becomes
                    // "member_access_token =;a=1".
                    cookie = "member_access_token =;$oldCookie"
                }
                header("Cookie", cookie)
            }
        }.build()
        val response = chain.proceed(newRequest)
        return response
    }
}
