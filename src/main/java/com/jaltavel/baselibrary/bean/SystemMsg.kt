package com.jaltavel.baselibrary.bean

class SystemMsg(
    var body: String = ""
)
