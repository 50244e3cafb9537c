package com.jaltavel.baselibrary.bean

class TLDCGift(
    var isProp: Boolean = false
)
