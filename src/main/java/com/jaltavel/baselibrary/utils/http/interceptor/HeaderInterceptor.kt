package com.jaltavel.baselibrary.utils.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import zyxd.ycm.live.data.CacheData

/** Sends the signed-in user's id and session token (from the login answer) with every request. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val token = CacheData.mToken
        if (token.isNotEmpty()) builder.header("token", token)
        if (CacheData.mUserId != 0L) builder.header("userId", CacheData.mUserId.toString())
        return chain.proceed(builder.build())
    }
}
