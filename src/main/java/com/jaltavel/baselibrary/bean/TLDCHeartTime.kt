/*
 * Holds one nullable Int a, which is null rather than zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCHeartTime(
    var a: Int? = null
)
