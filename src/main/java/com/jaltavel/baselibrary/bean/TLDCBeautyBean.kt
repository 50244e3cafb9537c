package com.jaltavel.baselibrary.bean

class TLDCBeautyBean(
    var type: String = "",
    var title: String = "",
    var res: String = ""
)
