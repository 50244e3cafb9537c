package com.jaltavel.baselibrary.bean

class TLDCValueIISIBean @JvmOverloads constructor(
    var selectedIcon: Int = 0,
    var icon: Int = 0,
    var title: String = "",
    var value: Int = 0,
    var intValue3: String = "",
    var strValue: String = "",
    var intValue1: String = "",
    var intValue2: String = ""
)
