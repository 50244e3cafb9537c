/*
 * Holds sixteen lists of TLDCBannerBean, most of them letter-named, plus homeBanner and
 * taskBanner, and one nullable TLDCChatRedBadBanner h. Each list defaults to its own new empty
 * ArrayList, so two instances never share a default list, and h stays null until set.
 */
package com.jaltavel.baselibrary.bean

class TLDCBannerList(
    var h: TLDCChatRedBadBanner? = null,
    var b: List<TLDCBannerBean> = ArrayList(),
    var f: List<TLDCBannerBean> = ArrayList(),
    var d: List<TLDCBannerBean> = ArrayList(),
    var e: List<TLDCBannerBean> = ArrayList(),
    var k: List<TLDCBannerBean> = ArrayList(),
    var j: List<TLDCBannerBean> = ArrayList(),
    var c: List<TLDCBannerBean> = ArrayList(),
    var l: List<TLDCBannerBean> = ArrayList(),
    var p: List<TLDCBannerBean> = ArrayList(),
    var a: List<TLDCBannerBean> = ArrayList(),
    var i: List<TLDCBannerBean> = ArrayList(),
    var homeBanner: List<TLDCBannerBean> = ArrayList(),
    var o: List<TLDCBannerBean> = ArrayList(),
    var taskBanner: List<TLDCBannerBean> = ArrayList(),
    var n: List<TLDCBannerBean> = ArrayList(),
    var g: List<TLDCBannerBean> = ArrayList()
)
