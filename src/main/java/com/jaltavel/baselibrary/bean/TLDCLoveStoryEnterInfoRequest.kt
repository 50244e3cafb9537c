/*
 * Holds three Ints a, b and c, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCLoveStoryEnterInfoRequest(
    var a: Int = 0,
    var b: Int = 0,
    var c: Int = 0
)
