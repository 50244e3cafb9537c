package com.jaltavel.baselibrary.bean

class TLDCDynamicDetailRespond(
    var b: TLDCDynamicDetailDynamicInfo? = null,
    var c: String = "",
    var d: String = "",
    var a: TLDCDynamicDetailUserInfo? = null
)
