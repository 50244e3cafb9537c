/*
 * Carries one user id; the no-argument constructor leaves it at zero.
 */
package zyxd.fish.chat.data.bean

class TLDCWelcomeTipsEvent @JvmOverloads constructor(
    var userId: Long = 0
)
