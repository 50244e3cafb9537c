/*
 * Holds an Int k and strings l and v, all non-null.
 */
package com.jaltavel.baselibrary.bean

class TLDCLiveAct(
    var k: Int = 0,
    var l: String = "",
    var v: String = ""
)
