/*
 * c is a MutableList of Longs, so holders can add ids; it also carries e and z.
 */
package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserResult(
    var c: MutableList<Long> = ArrayList(),
    var e: String = "",
    var z: Boolean = false
)
