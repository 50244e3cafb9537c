package com.jaltavel.baselibrary.bean

class TLDCUserIdReq @JvmOverloads constructor(
    var userId: Long = 0
)
