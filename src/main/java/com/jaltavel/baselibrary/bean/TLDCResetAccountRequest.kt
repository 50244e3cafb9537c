/*
 * A user id and a free-text reason, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCResetAccountRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var reason: String = ""
)
