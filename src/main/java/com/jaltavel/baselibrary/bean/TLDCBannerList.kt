package com.jaltavel.baselibrary.bean

class TLDCBannerList(
    var h: TLDCChatRedBadBanner? = null,
    var b: List<TLDCBannerBean> = ArrayList(),
    var f: List<TLDCBannerBean> = ArrayList(),
    var d: String = "",
    var e: String = "",
    var k: String = "",
    var j: String = "",
    var c: String = "",
    var l: String = "",
    var p: String = "",
    var a: List<TLDCBannerBean> = ArrayList(),
    var i: String = "",
    var homeBanner: String = "",
    var o: String = "",
    var taskBanner: String = "",
    var n: String = "",
    var g: List<TLDCBannerBean> = ArrayList()
)
