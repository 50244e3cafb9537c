package com.jaltavel.baselibrary.bean

/** Greeting sent to the picked users of the daily "fate" list: sender a, receivers b. */
class TLDCSendJallaLixUser2 @JvmOverloads constructor(
    var a: Long = 0,
    var b: List<Long> = ArrayList()
)
