/*
 * Holds one giftId Long; Java may omit it.
 */
package com.jaltavel.baselibrary.bean

class TLDCGetGiftRequest @JvmOverloads constructor(
    var giftId: Long = 0
)
