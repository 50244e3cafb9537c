package com.jaltavel.baselibrary.bean

class TLDCRelation(
    var k: Boolean = false,
    var h: Long = 0
)
