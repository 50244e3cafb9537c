/*
 * The same three types as TLDCPageRequest, but with the Long first.
 */
package com.jaltavel.baselibrary.bean

class TLDCPageRequest2(
    var a: Long = 0,
    var b: Int = 0,
    var c: Int = 0
)
