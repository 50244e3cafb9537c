package com.jaltavel.baselibrary.bean

class TLDCTaskInfoResponds(
    var bag: String = "",
    var b: String = ""
)
