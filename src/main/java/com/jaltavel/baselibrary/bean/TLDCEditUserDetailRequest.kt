/*
 * Carries only userId; Java may construct it without arguments.
 */
package com.jaltavel.baselibrary.bean

class TLDCEditUserDetailRequest @JvmOverloads constructor(
    var userId: Long = 0
)
