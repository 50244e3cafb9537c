package com.jaltavel.baselibrary.bean

class TLDCDynamicNotifyMsgList(
    var totalPage: Int = 0,
    var page: Int = 0,
    var msgList: String = "",
    @JvmField var c: Int = 0,
    @JvmField var b: Int = 0,
    @JvmField var a: String = ""
) {
    fun getA() = a
    fun getB() = b
    fun getC() = c
}
