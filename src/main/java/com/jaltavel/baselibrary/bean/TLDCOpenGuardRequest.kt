/*
 * Guard and target user ids with a month count, all zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCOpenGuardRequest @JvmOverloads constructor(
    var guardUserId: Long = 0,
    var targetUserId: Long = 0,
    var months: Int = 0
)
