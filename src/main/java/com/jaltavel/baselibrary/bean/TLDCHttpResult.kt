package com.jaltavel.baselibrary.bean

class TLDCHttpResult<T>(
    @JvmField var data: T? = null,
    @JvmField var code: Int = 0,
    @JvmField var msg: String = "",
    @JvmField var msgCode: Int = 0
) {
    fun getCode() = code
    fun getData() = data
    fun getMsg() = msg
    fun getMsgCode() = msgCode
}
