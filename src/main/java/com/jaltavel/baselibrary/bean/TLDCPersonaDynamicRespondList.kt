package com.jaltavel.baselibrary.bean

class TLDCPersonaDynamicRespondList(
    var totalPage: Int = 0,
    var currentPage: Int = 0,
    var list: List<TLDCPersonaDynamicRespond> = ArrayList(),
    var dynamicConfigValue: String = "",
    var c: Int = 0,
    var b: Int = 0,
    var a: List<TLDCPersonaDynamicRespond> = ArrayList(),
    var d: String = ""
)
