package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserManBean(
    var a: String = ""
)
