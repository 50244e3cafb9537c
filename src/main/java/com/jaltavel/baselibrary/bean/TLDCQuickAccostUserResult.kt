package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserResult(
    var c: String = ""
)
