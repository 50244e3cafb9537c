/*
 * Wraps giftList of TLDCGift, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCGiftWithTab(
    var giftList: List<TLDCGift> = ArrayList()
)
