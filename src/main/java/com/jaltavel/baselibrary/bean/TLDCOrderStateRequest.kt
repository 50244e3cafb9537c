/*
 * Pairs a user id with an order id string.
 */
package com.jaltavel.baselibrary.bean

class TLDCOrderStateRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var orderId: String = ""
)
