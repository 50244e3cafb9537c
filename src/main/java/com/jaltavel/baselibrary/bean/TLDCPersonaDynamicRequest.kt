package com.jaltavel.baselibrary.bean

class TLDCPersonaDynamicRequest(
    var userId: Int = 0
)
