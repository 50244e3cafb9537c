/*
 * Nullable icon and giveInfo with the Ints day, price and total.
 */
package com.jaltavel.baselibrary.bean

class TLDCVipPriceInfo(
    var icon: String? = null,
    var day: Int = 0,
    var giveInfo: String? = null,
    var price: Int = 0,
    var total: Int = 0
)
