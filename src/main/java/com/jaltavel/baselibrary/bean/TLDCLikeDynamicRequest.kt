package com.jaltavel.baselibrary.bean

/** Like (state 1) or unlike (state 2) of a dynamic by the user. */
class TLDCLikeDynamicRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var dynamicId: String = "",
    var state: Int = 0
)
