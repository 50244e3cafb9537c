/*
 * An icon string with an Int logout, both defaulted.
 */
package com.jaltavel.baselibrary.bean

class UserInfoBase @JvmOverloads constructor(
    var icon: String = "",
    var logout: Int = 0
)
