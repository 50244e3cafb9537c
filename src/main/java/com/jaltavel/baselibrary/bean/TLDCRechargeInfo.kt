package com.jaltavel.baselibrary.bean

class TLDCRechargeInfo(
    var a: List<TLDCGoodsInfo> = ArrayList(),
    var e: Int = 0,
    var f: Int = 0,
    var h: TLDCFirstRechargeGift? = null
)

/** The first-recharge gift: b its contents ("name:value#name:value"), c and d its two pictures. */
class TLDCFirstRechargeGift(
    var b: String = "",
    var c: String = "",
    var d: String = ""
)
