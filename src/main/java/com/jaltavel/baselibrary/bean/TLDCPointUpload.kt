package com.jaltavel.baselibrary.bean

class TLDCPointUpload(
    var a: String = "",
    var b: String = ""
)
