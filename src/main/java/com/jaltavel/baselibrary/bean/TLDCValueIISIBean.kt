package com.jaltavel.baselibrary.bean

class TLDCValueIISIBean @JvmOverloads constructor(
    var selectedIcon: Int = 0,
    var icon: Int = 0,
    var title: String = "",
    var value: Int = 0
)
