/*
 * Strings a and h with Boolean i, empty and false by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCPersonaDynamicSimpleRespond(
    var a: String = "",
    var h: String = "",
    var i: Boolean = false
)
