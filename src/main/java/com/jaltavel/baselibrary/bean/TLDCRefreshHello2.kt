/*
 * The same shape as TLDCRefreshHello, under the names a and b.
 */
package com.jaltavel.baselibrary.bean

class TLDCRefreshHello2(
    var a: Int = 0,
    var b: String = ""
)
