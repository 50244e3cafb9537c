/*
 * Body of a TLDCSystemMsg: type, timestamp, id, title and text, optional image, jump and button
 * links, and two nullable TLDCTipsHrefListBean lists of link ranges.
 */
package com.jaltavel.baselibrary.bean

class TLDCSystemMsgDataBody @JvmOverloads constructor(
    var type: Int = 0,
    var timeStamp: Long = 0,
    var msgId: String = "",
    var title: String = "",
    var content: String = "",
    var imgUrl: String? = null,
    var jumpUrl: String? = null,
    var imgJumpUrl: String? = null,
    var btnText: String? = null,
    var btnUrl: String? = null,
    var desc: String = "",
    var pushTitle: String = "",
    var contentHrefList: List<TLDCTipsHrefListBean>? = null,
    var bannerHrefList: List<TLDCTipsHrefListBean>? = null
)
