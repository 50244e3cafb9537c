/*
 * A user id with a second Long, b.
 */
package com.jaltavel.baselibrary.bean

class TLDCWishListRequest(
    var userId: Long = 0,
    var b: Long = 0
)
