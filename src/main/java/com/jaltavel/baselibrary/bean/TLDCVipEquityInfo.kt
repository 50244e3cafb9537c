/*
 * Four strings: an icon, its description, a title and content.
 */
package com.jaltavel.baselibrary.bean

class TLDCVipEquityInfo(
    var icon: String = "",
    var iconDesc: String = "",
    var title: String = "",
    var content: String = ""
)
