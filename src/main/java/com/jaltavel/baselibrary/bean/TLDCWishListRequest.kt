package com.jaltavel.baselibrary.bean

class TLDCWishListRequest(
    var userId: Int = 0
)
