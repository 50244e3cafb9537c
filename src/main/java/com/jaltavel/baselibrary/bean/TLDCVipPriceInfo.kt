package com.jaltavel.baselibrary.bean

class TLDCVipPriceInfo(
    var day: String = "",
    var icon: String = "",
    var giveInfo: String = "",
    var price: String = "",
    var total: Int = 0
)
