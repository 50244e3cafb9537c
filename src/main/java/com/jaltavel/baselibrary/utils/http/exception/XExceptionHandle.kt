/*
 * Maps a request failure to a user-facing message and an ErrorStatus code, stores both in shared
 * companion fields, and returns the message. The caller passes the HTTP status along with the
 * throwable. Any status other than 200 also posts a TLCFNetWorkErrorEve on the default EventBus,
 * so listeners can react without the caller doing it.
 */
package com.jaltavel.baselibrary.utils.http.exception

import app.config2.DomesticLog

import com.google.gson.JsonParseException
import com.jaltavel.baselibrary.event.TLCFNetWorkErrorEve

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

class XExceptionHandle {
    
    companion object {
        /**
         * Shared by all callers; after each call these hold the result of the most recent
         * handleException.
         */
        var errorCode: Int = ErrorStatus.UNKNOWN_ERROR
        var errorMsg: String = "请求失败，请稍后重试"

        /**
         * Synchronized on the companion so both fields are written together for one exception.
         * Checks run in order and the first matching type wins. For example, a ConnectException
         * with code 502 yields the network-connection message and NETWORK_ERROR, and posts an
         * event carrying 502.
         */
        @Synchronized
        fun handleException(e: Throwable, code: Int): String {
            e.printStackTrace()
            if (e is SocketTimeoutException) {
                DomesticLog.infoTagged("TAG", "网络连接异常: ${e.message}")
                errorMsg = "网络连接异常"
                errorCode = ErrorStatus.NETWORK_ERROR
            } else if (e is ConnectException) {
                DomesticLog.infoTagged("TAG", "网络连接异常: ${e.message}")
                errorMsg = "网络连接异常"
                errorCode = ErrorStatus.NETWORK_ERROR
            } else if (e is JsonParseException
                || e is JSONException
                || e is ParseException
            ) {
                DomesticLog.infoTagged("TAG", "数据解析异常: ${e.message}")
                errorMsg = "数据解析异常"
                errorCode = ErrorStatus.SERVER_ERROR
            } else if (e is XApiException) {
                // Uses the exception's own message; when it was built from a cause, that message
                // is the cause's toString.
                errorMsg = e.message.toString()
                errorCode = ErrorStatus.SERVER_ERROR
            } else if (e is UnknownHostException) {
                DomesticLog.infoTagged("TAG", "网络连接异常: ${e.message}")
                errorMsg = "网络连接异常"
                errorCode = ErrorStatus.NETWORK_ERROR
            } else if (e is IllegalArgumentException) {
                errorMsg = "参数错误"
                errorCode = ErrorStatus.SERVER_ERROR
            } else {
                try {
                    DomesticLog.infoTagged("TAG", "错误: ${e.message}")
                } catch (eee: Exception) {
                    DomesticLog.infoTagged("TAG", "未知错误Debug调试 ")
                }
                errorMsg = "网络异常，请稍后重试"
                errorCode = ErrorStatus.UNKNOWN_ERROR
            }
            if (code == 200) {

            } else {
                EventBus.getDefault().post(TLCFNetWorkErrorEve(code,errorMsg))
            }
            return errorMsg
        }
    }
}
