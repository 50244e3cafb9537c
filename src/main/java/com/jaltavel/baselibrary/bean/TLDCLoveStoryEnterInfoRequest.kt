package com.jaltavel.baselibrary.bean

class TLDCLoveStoryEnterInfoRequest(
    var a: Int = 0
)
