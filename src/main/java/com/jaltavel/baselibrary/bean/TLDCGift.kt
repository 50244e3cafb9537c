/*
 * A gift entry: isProp flag, Long giftId, name and Int price.
 */
package com.jaltavel.baselibrary.bean

class TLDCGift(
    var isProp: Boolean = false,
    var giftId: Long = 0,
    var giftName: String = "",
    var giftPrice: Int = 0
)
