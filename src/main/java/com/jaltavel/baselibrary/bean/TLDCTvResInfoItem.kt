/*
 * One item of TLDCTvResInfo.a: a url, four s-strings, subtitle, type, two icons and a hasShow
 * flag.
 */
package com.jaltavel.baselibrary.bean

class TLDCTvResInfoItem(
    var url: String = "",
    var s1: String = "",
    var s3: String = "",
    var s2: String = "",
    var subtitle: String = "",
    var type: Int = 0,
    var s4: String = "",
    var icon1: String = "",
    var icon2: String = "",
    var hasShow: Boolean = false
)
