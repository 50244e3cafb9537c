package com.jaltavel.baselibrary.bean

class TLDCSendRemind(
    var isChose: Boolean = false,
    var a: Long = 0
)
