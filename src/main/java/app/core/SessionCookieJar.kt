/*
 * Feeds OkHttp cookies from RequestHeaders.sessionId instead of storing server cookies. Response
 * cookies are dropped. Each request gets one host-only SESSIONID cookie for its host when a
 * session id is set, and no cookies otherwise.
 */
package app.core

import android.text.TextUtils
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SessionCookieJar : CookieJar {

    /**
     * Server-set cookies are discarded, so a session cookie can only come from
     * RequestHeaders.sessionId.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    }

    override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
        // Sends the current session id as a host-only cookie when one is known.
        if (!TextUtils.isEmpty(RequestHeaders.sessionId)) {
            val domain = url.host
            val cookies = mutableListOf<Cookie>()
            // A new list and cookie are built for each request; host-only means the cookie is not
            // sent to subdomains.
            val localCookie = Cookie.Builder()
                .apply {
                    hostOnlyDomain(domain)
                    name("SESSIONID")
                    value(RequestHeaders.sessionId!!)
                }
               .build()

            cookies.add(localCookie)
            return cookies
        }
        return mutableListOf()
    }
}
