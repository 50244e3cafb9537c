/*
 * Holds one Int source code, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCAuctionRelation(
    var source: Int = 0
)
