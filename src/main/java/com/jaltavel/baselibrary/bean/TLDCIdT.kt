/*
 * Holds one Long b, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCIdT(
    var b: Long = 0
)
