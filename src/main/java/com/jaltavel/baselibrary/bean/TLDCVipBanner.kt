/*
 * An icon string, the expiry time as text, and an Int vipType.
 */
package com.jaltavel.baselibrary.bean

class TLDCVipBanner(
    var icon: String = "",
    var expireTime: String = "",
    var vipType: Int = 0
)
