package com.jaltavel.baselibrary.bean

class TLDCVipEquityInfo(
    var icon: String = "",
    var title: String = "",
    var content: String = "",
    var iconDesc: String = ""
)
