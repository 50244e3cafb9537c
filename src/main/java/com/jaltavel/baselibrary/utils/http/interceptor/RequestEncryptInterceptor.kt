/*
 * Encodes the parameters of requests to the base server with XorBase64Codec before they are sent.
 * GET and DELETE have their whole query string replaced by a single data parameter. Other methods
 * with a text body have that body replaced by a Gson-serialized TLCFNetRequest holding the encoded
 * text. Requests to other hosts, three exempt paths, multipart uploads and blank bodies go out
 * unchanged, and any failure while encoding falls back to sending the request as it stood.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import android.text.TextUtils

import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.TLCFNetRequest

import java.nio.charset.Charset

import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.XorBase64Codec

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

class RequestEncryptInterceptor : Interceptor {
    /**
     * Logs every header as [name:value] pairs on one line, and skips the log when there are none;
     * exceptions are only printed, so logging does not stop the request.
     */
    private fun logHeader(request: Request) {
        try {
            val headers: Headers = request.headers
            val count = headers.size
            val headerBuilder = StringBuilder()
            //构建Header需要打印的信息
            for (i in 0 until count) {
                val name = headers.name(i)
                val value = headers.value(i)
                headerBuilder.append("[$name:$value]")
            }
            val headerStr = headerBuilder.toString()
            if (headerStr.isNotEmpty()) {
                DomesticLog.info("请求体header--$headerStr")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        //获取Request
        var request: Request = chain.request()
        // Default charset; replaced by the body's declared charset when the content type gives
        // one.
        var charset: Charset = Charset.forName("UTF-8")
        // Lowercased and trimmed so the method comparisons below match regardless of case.
        val method: String = request.method.lowercase().trim()
        //获取请求路径
        // A base URL with a port (not the scheme's default) keeps it, in the check and in the GET rewrite.
        val port = if (request.url.port != HttpUrl.defaultPort(request.url.scheme)) ":" + request.url.port else ""
        val url = request.url.scheme + "://" + request.url.host + port + request.url.encodedPath
        val temp = url.trim()
        val url2 = (request.url.scheme + "://" + request.url.host + "/").trim()
        // 不需要加密地址    直接跳过
        if (temp.startsWith(CommonUtil.getBaseServer())) {
            //-----------------------------------------------------------------------------
            // 例外不加密的安全接口
            if (temp.contains("statistic/reportUserBehavior") ||
                temp.contains("data-track/api/track/event") ||
                temp.contains("open_api/activation/report")
            ) {
                return chain.proceed(request)
            }

            //加密的地址
            if (method == "get" || method == "delete") {
                //只有query参数需要加密（query参数在url中以 ? 分割，? 以后全部是真正的请求参数）
                val query = request.url.query
                try {
                    if (query != null) {
                        val encryptUrl = temp.plus("?").plus("data=").plus(
                            XorBase64Codec.encode(
                                request.url.query?.toByteArray(Charsets.UTF_8)!!, "XOR_KEY_PLACEHOLDER"
                            ).toString(Charsets.UTF_8)
                        )

                        // Building from a string throws on an unparseable URL; the catch then
                        // sends the original request.
                        request = request.newBuilder().url(encryptUrl).build()
                    }
                } catch (eee: Exception) {
                    eee.printStackTrace()
                    return chain.proceed(request)
                }

                // GET and DELETE never reach the body handling below.
                return chain.proceed(request)
            }
            //如果有请求体则需要加密
            val requestBody = request.body ?: return chain.proceed(request)
            val contentType = requestBody.contentType()//请求类型  如：application/json
            if (contentType != null) {
                charset = contentType.charset(charset)!!
                val type = contentType.type.lowercase()
                // Compared on the primary type only, so every multipart subtype, such as
                // form-data, passes through.
                if (type == "multipart") return chain.proceed(request)//文件 直接放过
            }

            try {
                //读取有效的请求体数据
                val buffer = Buffer()//okio的Buffer
                requestBody.writeTo(buffer)
                DomesticLog.info("请求前数据1" + buffer.toString())

                // Reading drains the copy in the buffer, not the original body; a blank body is
                // sent as is.
                val s = buffer.readString(charset).trim()
                if (TextUtils.isEmpty(s)) {
                    return chain.proceed(request)
                }

                DomesticLog.info("请求体字符串数据--${s}")

                val bytes = s.toByteArray(Charsets.UTF_8)

                val encryptData =
                    XorBase64Codec.encode(bytes, "XOR_KEY_PLACEHOLDER")
                val json = Gson().toJson(TLCFNetRequest(encryptData.toString( Charsets.UTF_8)))
                DomesticLog.info("请求加密的 json 数据" + json)
                //创建一个新的RequestBody，用加密的json字符串作为Body
                //根据Content-Type创建RequestBody，最后还原到request
                val encryptRequestBody: RequestBody =
                    json.toRequestBody(contentType = contentType)
                val builder: Request.Builder = request.newBuilder()
                // Only POST and PUT receive the encoded body; for any other method the rebuilt
                // request keeps its original body.
                if (method == "post") {
                    builder.post(encryptRequestBody)
                } else if (method == "put") {
                    builder.put(encryptRequestBody)
                }

                request = builder.build()
                //请求头的日志
                logHeader(request)

            } catch (e: Exception) {
                DomesticLog.info("请求异常--加密异常====》$e")
                return chain.proceed(request)
            }
        }
        // Requests outside the base server reach here untouched; encoded POST and PUT requests are
        // sent from here too.
        return chain.proceed(request)

    }
}
