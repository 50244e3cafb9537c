package com.jaltavel.baselibrary.bean

class TLDCJallaLixUser2(
    var selectState: Int = 0,
    var userId: Long = 0
)
