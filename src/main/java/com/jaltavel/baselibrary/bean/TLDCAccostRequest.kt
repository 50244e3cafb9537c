package com.jaltavel.baselibrary.bean

/** A pat or strike: from the user, to the target, how many, and the page it was made from. */
class TLDCAccostRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var targetId: Long = 0,
    var count: Int = 0,
    var source: Int = 0
)
