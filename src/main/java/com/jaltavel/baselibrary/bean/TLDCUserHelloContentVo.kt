/*
 * Ints b and d with strings c and e.
 */
package com.jaltavel.baselibrary.bean

class TLDCUserHelloContentVo(
    var b: Int = 0,
    var c: String = "",
    var d: Int = 0,
    var e: String = ""
)
