package com.jaltavel.baselibrary.bean

/**
 * A guard's state towards one user: [guard] 0 none, 1 can guard, 2 guarding; [b] asks for a
 * confirmation first, [a] is the days guarded; each [guardPayItem] is "base:x:term:price:extra".
 */
class TLDCGuardInfo @JvmOverloads constructor(
    var guardPayItem: List<String> = ArrayList(),
    var c: String = "",
    var e: String = "",
    var guard: Int = 0,
    var f: String = "",
    var g: String = "",
    var a: Int = 0,
    var b: Boolean = false,
    var d: Int = 0
)
