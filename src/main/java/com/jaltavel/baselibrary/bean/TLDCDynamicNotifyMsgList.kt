package com.jaltavel.baselibrary.bean

/** One page of dynamics notifications: a the messages, b this page, c the page count. */
class TLDCDynamicNotifyMsgList(
    @JvmField var c: Int = 0,
    @JvmField var b: Int = 0,
    @JvmField var a: MutableList<TLDCDynamicNotifyMsg> = ArrayList()
) {
    fun getA() = a
    fun getB() = b
    fun getC() = c
    val totalPage: Int get() = c
    val page: Int get() = b
    val msgList: MutableList<TLDCDynamicNotifyMsg> get() = a
}
