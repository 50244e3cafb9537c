/*
 * Holds userId and page, zero by default; Java may omit trailing arguments.
 */
package com.jaltavel.baselibrary.bean

class TLDCHomeFollow @JvmOverloads constructor(
    var userId: Long = 0,
    var page: Int = 0
)
