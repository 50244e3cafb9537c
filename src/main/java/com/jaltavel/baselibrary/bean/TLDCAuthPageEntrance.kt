package com.jaltavel.baselibrary.bean

class TLDCAuthPageEntrance(
    var showRealUserAuth: String = "",
    var showTelAuth: String = "",
    var showRealNameAuth: String = ""
)
