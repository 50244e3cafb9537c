package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserManResult(
    var c: List<Any?> = ArrayList()
)
