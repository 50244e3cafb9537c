package com.jaltavel.baselibrary.bean

/** The detail of dynamic b as user a sees it. */
class TLDCDynamicDetailRequest @JvmOverloads constructor(
    var a: Long = 0,
    var b: String = ""
)
