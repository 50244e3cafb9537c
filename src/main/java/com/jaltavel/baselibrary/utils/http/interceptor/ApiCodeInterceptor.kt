/*
 * Reads every response body as JSON and, when its code field equals 3038, passes the msg field (or
 * a built-in fallback) to the registered ServiceApi as event 117. The response content itself is
 * passed on unchanged.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import service.ServiceApi
import service.ServiceRegistry

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONObject

/**
 * 拦截全局 code
 */
class ApiCodeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val body = response.body ?: return response
        val contentType = body.contentType()
        // string() consumes the body, so a copy is rebuilt below with the same content type; text
        // that is not JSON just skips the check.
        val text = body.string()

        // 尝试解析 code/msg
        try {
            val json = JSONObject(text)
            val code = json.optInt("code", 0)
            if (code == 3038) {
                val msg = json.optString("msg", "版本过低，请升级后重试")
                ServiceRegistry.getService(ServiceApi::class.java)?.handleEvent(code = 117, msg = msg)
            }
        } catch (_: Exception) {
            // ignore
        }

        val newBody = text.toResponseBody(contentType)
        return response.newBuilder().body(newBody).build()
    }
}
