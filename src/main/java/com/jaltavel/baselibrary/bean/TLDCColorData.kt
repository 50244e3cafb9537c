/*
 * Holds two strings, color1 and color2, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCColorData @JvmOverloads constructor(
    var color1: String = "",
    var color2: String = ""
)
