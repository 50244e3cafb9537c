/*
 * Twelve counters and flags, each 0 or false by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCUserMoney(
    var a: Long = 0,
    var e: Int = 0,
    var d: Int = 0,
    var p: Int = 0,
    var g: Long = 0,
    var j: Long = 0,
    var c: Int = 0,
    var i: Boolean = false,
    var k: Int = 0,
    // unread dynamics notifications: @-mentions, likes, comments
    var unReadCountAt: Int = 0,
    var m: Int = 0,
    @JvmField var n: Int = 0
) {
    fun setN(count: Int) {
        n = count
    }
}
