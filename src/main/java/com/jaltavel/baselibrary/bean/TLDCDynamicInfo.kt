/*
 * Holds a string b and an Int a, with non-null defaults.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicInfo(
    var b: String = "",
    var a: Int = 0
)
