/*
 * The list a of TLDCVisiter entries plus the Ints b and c.
 */
package com.jaltavel.baselibrary.bean

class TLDCVisiterList(
    var a: List<TLDCVisiter> = ArrayList(),
    var b: Int = 0,
    var c: Int = 0
)
