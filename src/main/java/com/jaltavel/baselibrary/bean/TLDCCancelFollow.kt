package com.jaltavel.baselibrary.bean

/** userId stops following targetId. */
class TLDCCancelFollow @JvmOverloads constructor(
    var userId: Long = 0,
    var targetId: Long = 0
)
