/*
 * Carries one user id, which is zero when no argument is given.
 */
package zyxd.fish.chat.data.bean

class TLDCRoleUpdateEvent @JvmOverloads constructor(
    var userId: Long = 0
)
