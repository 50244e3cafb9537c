/*
 * Same shape as TLDCAliSdkRequest: one Long, two strings, non-null defaults.
 */
package com.jaltavel.baselibrary.bean

class TLDCAppInitRequest(
    var a: Long = 0,
    var b: String = "",
    var c: String = ""
)
