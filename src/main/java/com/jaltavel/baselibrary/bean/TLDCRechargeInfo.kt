package com.jaltavel.baselibrary.bean

class TLDCRechargeInfo(
    var a: List<TLDCGoodsInfo> = ArrayList(),
    var e: Int = 0,
    var f: String = "",
    var h: String = ""
)
