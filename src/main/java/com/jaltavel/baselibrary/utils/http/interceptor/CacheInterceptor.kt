/*
 * Rewrites each response's Cache-Control header according to whether the device currently has a
 * network connection. Online, OkHttp's cache treats stored responses as stale at once; offline, it
 * may serve them for up to four weeks.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import app.config2.AppContextStore
import app.config2.NetworkUtils2

class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        if (!NetworkUtils2.isNetworkAvailable(AppContextStore.application)) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build()
        }
        var response: Response = chain.proceed(request)
        // Connectivity is checked again after the call, so the header reflects the state when the
        // response arrives.
        if (NetworkUtils2.isNetworkAvailable(AppContextStore.application)) {
            // 有网络时不缓存
            val maxAge = 0
            response = response.newBuilder()
                .header("Cache-Control", "public, max-age=$maxAge")
                .removeHeader("Retrofit")
                .build()
        } else {
            // 无网络时 4 周缓存
            val maxStall = 4 * 7 * 24 * 60 * 60
            response = response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStall")
                .removeHeader("nyn")
                .build();
        }
        return response;
    }
}
