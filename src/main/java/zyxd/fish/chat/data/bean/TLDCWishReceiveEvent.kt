/*
 * Carries one Long named data, which is zero by default.
 */
package zyxd.fish.chat.data.bean

class TLDCWishReceiveEvent @JvmOverloads constructor(
    var data: Long = 0
)
