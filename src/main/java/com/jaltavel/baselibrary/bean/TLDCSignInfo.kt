/*
 * Flags d and a, the count c, the string list b, and nullable goldText and buttonText.
 */
package com.jaltavel.baselibrary.bean

class TLDCSignInfo(
    var d: Boolean = false,
    var b: List<String> = ArrayList(),
    var c: Int = 0,
    var a: Boolean = false,
    var goldText: String? = null,
    var buttonText: String? = null
)
