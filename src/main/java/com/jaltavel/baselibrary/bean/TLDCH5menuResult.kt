package com.jaltavel.baselibrary.bean

class TLDCH5menuResult(
    var a: Int = 0
)
