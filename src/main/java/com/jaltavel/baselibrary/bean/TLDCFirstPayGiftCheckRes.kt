/*
 * Holds one Boolean a, false by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCFirstPayGiftCheckRes(
    var a: Boolean = false
)
