/*
 * Holds userId and targetId as Longs, both zero until set.
 */
package com.jaltavel.baselibrary.bean

class TLDCAddBlack @JvmOverloads constructor(
    var userId: Long = 0,
    var targetId: Long = 0
)
