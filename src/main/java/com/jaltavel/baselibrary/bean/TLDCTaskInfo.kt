package com.jaltavel.baselibrary.bean

class TLDCTaskInfo(
    var b: String = "",
    var label: String = "",
    var c: String = "",
    var d: String = "",
    var h: String = "",
    var g: String = "",
    var m: String = "",
    var status: String = "",
    var jumpType: String = "",
    var taskId: Int = 0,
    var jumpLink: String = "",
    var description: String = ""
)
