package com.jaltavel.baselibrary.bean

class TLDCDynamicNotifyMsgList(
    var totalPage: String = "",
    var page: String = "",
    var msgList: String = "",
    var c: String = "",
    var b: String = "",
    var a: String = ""
)
