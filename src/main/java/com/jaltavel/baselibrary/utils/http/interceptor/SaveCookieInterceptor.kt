/*
 * OkHttp interceptor that keeps one merged cookie string per host in a static map shared by every
 * instance. Before the call it attaches the stored string; afterwards it folds the response's
 * Set-Cookie headers into it.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response

/** Keeps the cookies a host sets (Set-Cookie) and sends them back on later requests to that host. */
class SaveCookieInterceptor : Interceptor {
    /**
     * Keyed by host alone; path, domain and expiry attributes are not kept.
     */
    companion object {
        private val cookies = ConcurrentHashMap<String, String>()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        val saved = cookies[host]
        // A Cookie header the caller set wins; the stored one is added only when none is present.
        val response = chain.proceed(
            if (saved != null && request.header("Cookie") == null) request.newBuilder().header("Cookie", saved).build() else request
        )
        val set = response.headers("Set-Cookie")
        // Old pairs come first, then new pairs cut at the first ';'. associateBy keeps one entry
        // per name, the newest value in the first position: stored "a=1; b=2" plus "a=3; Path=/"
        // gives "a=3; b=2".
        if (set.isNotEmpty()) cookies[host] = (cookies[host]?.split("; ").orEmpty() + set.map { it.substringBefore(';') })
            .associateBy { it.substringBefore('=').trim() }.values.joinToString("; ")
        return response
    }
}
