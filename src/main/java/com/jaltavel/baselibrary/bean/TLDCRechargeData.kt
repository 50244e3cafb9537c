/*
 * A target user id and an Int type; Java may omit either.
 */
package com.jaltavel.baselibrary.bean

class TLDCRechargeData @JvmOverloads constructor(
    var targetUserId: Long = 0,
    var type: Int = 0
)
