/*
 * String lists c and b, a TLDCVideoImageLikeInfo list data, and the string a.
 */
package com.jaltavel.baselibrary.bean

class TLDCPicOrVideoList(
    var c: List<String> = ArrayList(),
    var data: List<TLDCVideoImageLikeInfo> = ArrayList(),
    var b: List<String> = ArrayList(),
    var a: String = ""
)
