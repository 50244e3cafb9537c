package com.jaltavel.baselibrary.bean

class VersionInfo(
    var a: Int = 0,
    var b: String = "",
    var c: String = "",
    var d: String = ""
)
