/*
 * Holds one Long a, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCH5menuResult(
    var a: Long = 0
)
