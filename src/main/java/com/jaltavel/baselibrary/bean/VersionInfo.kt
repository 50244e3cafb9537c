package com.jaltavel.baselibrary.bean

class VersionInfo(
    var a: Int = 0,
    var b: String = "",
    var c: String = "",
    var d: String = "",
    var code: Int = 0,
    var desc: String = "",
    var url: String = "",
    var title: String = ""
)
