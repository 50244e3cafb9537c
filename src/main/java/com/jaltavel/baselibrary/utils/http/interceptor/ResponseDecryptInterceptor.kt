/*
 * Decodes the body of each successful response with XorBase64Codec and gives the caller a rebuilt
 * response holding the trimmed plain text; two tracking paths are passed through without decoding.
 * A decoding failure or an unsuccessful HTTP status is reported through XExceptionHandle with the
 * status code, and the original response is returned.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import com.blankj.utilcode.util.LogUtils
import com.jaltavel.baselibrary.utils.http.exception.XExceptionHandle

import java.net.ConnectException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import app.config2.XorBase64Codec

class ResponseDecryptInterceptor : Interceptor {
    companion object {
        const val TAG = "Response"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        //获取请求路径
        val url = request.url
        // Scheme, host and path only, used solely to match the exempt paths.
        val temp = (url.scheme + "://" + url.host + url.encodedPath).trim()

        LogUtils.e("Response", "网络请求：$response")

        if (response.isSuccessful) {
            val body = response.body
            if (body != null) {
                try {
                    //读取原始数据
                    val source = body.source()
                    // Buffers the whole body so the buffer below holds all of it.
                    source.request(Long.MAX_VALUE) //必须这样
                    val buffer = source.buffer //okio的buffer
                    //先默认字符为 UTF8，后面再具体根据ContentType设置
                    var charset: Charset = Charset.forName("UTF-8")
                    val contentType: MediaType? = body.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)!!
                    }
                    // Reading a clone leaves the source buffer intact, so the original body can
                    // still be read if the unchanged response is returned after a failure.
                    val bodyString: String = buffer.clone().readString(charset)//读取Buffer中的数据，不要直接在buffer操作
                    val decodeStr: String = if (temp.contains("statistic/reportUserBehavior") || temp.contains("data-track/api/track/event")){ //例外不加密的安全接口
                        // Exempt path: the text is passed on as read.
                        bodyString.toByteArray(Charsets.UTF_8).toString( Charsets.UTF_8)
                    } else {
                        XorBase64Codec.decode(bodyString.toByteArray(Charsets.UTF_8), "XOR_KEY_PLACEHOLDER").toString( Charsets.UTF_8)
                    }

                    LogUtils.i(TAG, "网络请求完成：$url ${decodeStr.trim()}")

                    //再次根据ContentType创建一个ResponseBody
                    val decodeBody: ResponseBody? = decodeStr.trim().toResponseBody(contentType = contentType)
                    //根据新的Body还原Response
                    val newResponse: Response = response.newBuilder().body( body = decodeBody).build()
                    return newResponse
                } catch (e: Exception) {
                    LogUtils.e(TAG, "netError解密异常====》$e")
                    // The status is 2xx here, so XExceptionHandle posts an error event unless it
                    // is exactly 200.
                    XExceptionHandle.handleException(e,response.code)
                }
            } else {
                LogUtils.e(TAG, "netError响应体为空")
            }
        }else{
            val code = response.code
            LogUtils.e(TAG,"请求异常 状态码:"+code)
            // A non-2xx status is reported as a ConnectException, which gives the
            // network-connection message and NETWORK_ERROR; for example, a 404 posts an event
            // carrying 404.
            XExceptionHandle.handleException(ConnectException(), code)
        }
        return response
    }
}
