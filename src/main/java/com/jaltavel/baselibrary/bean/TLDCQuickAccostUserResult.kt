package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserResult(
    var c: MutableList<String> = ArrayList(),
    var e: String = "",
    var z: Boolean = false
)
