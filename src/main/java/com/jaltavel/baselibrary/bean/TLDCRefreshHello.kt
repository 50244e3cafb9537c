/*
 * A code and message pair, zero and empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCRefreshHello(
    var code: Int = 0,
    var msg: String = ""
)
