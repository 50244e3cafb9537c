/*
 * Two Ints, a String, then a third Int, in that order.
 */
package com.jaltavel.baselibrary.bean

class TLDCValueIISIBean @JvmOverloads constructor(
    var intValue1: Int = 0,
    var intValue2: Int = 0,
    var strValue: String = "",
    var intValue3: Int = 0
)
