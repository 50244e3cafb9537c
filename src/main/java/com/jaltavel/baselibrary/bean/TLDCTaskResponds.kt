package com.jaltavel.baselibrary.bean

class TLDCTaskResponds(
    var i: Boolean = false,
    var h: Boolean = false,
    var b: TLDCSignInfo? = null,
    var d: TLDCVideoGiftPackInfo? = null,
    var j: Boolean = false,
    var l: String = "",
    var k: String = "",
    var signInfo: String = "",
    var layoutOrder: List<String> = ArrayList(),
    var singleTasks: String = "",
    var realTasks: String = "",
    var intimacyTasks: String = ""
)
