package com.jaltavel.baselibrary.bean

class TLDCSetFriendRemark(
    var a: Long = 0
)
