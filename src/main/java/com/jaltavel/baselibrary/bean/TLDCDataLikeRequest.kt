/*
 * Holds two user ids, an Int action and a relationId that may be null.
 */
package com.jaltavel.baselibrary.bean

class TLDCDataLikeRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var beLikeUserId: Long = 0,
    var action: Int = 0,
    var relationId: String? = null
)
