package com.jaltavel.baselibrary.bean

class TLDCDynamicNotifyMsgList(
    var totalPage: String = "",
    var page: String = "",
    var msgList: String = "",
    @JvmField var c: String = "",
    @JvmField var b: String = "",
    @JvmField var a: String = ""
) {
    fun getA() = a
    fun getB() = b
    fun getC() = c
}
