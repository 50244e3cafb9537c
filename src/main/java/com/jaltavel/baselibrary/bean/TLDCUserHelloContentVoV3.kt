/*
 * One entry of the TLDCMyHelloContentCfg lists: three strings, two flags and one Int.
 */
package com.jaltavel.baselibrary.bean

class TLDCUserHelloContentVoV3(
    var a: String = "",
    var d: Boolean = false,
    var b: Int = 0,
    var c: String = "",
    var e: Boolean = false,
    var f: String = ""
)
