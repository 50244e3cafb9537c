/*
 * A user id with an Int goodsId, both zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCRecommendListRequest(
    var userId: Long = 0,
    var goodsId: Int = 0
)
