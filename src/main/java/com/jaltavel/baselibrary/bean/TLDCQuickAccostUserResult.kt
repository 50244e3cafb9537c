package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserResult(
    var c: String = "",
    var e: String = "",
    var z: Boolean = false
)
