package com.jaltavel.baselibrary.bean

/**
 * Greeting to send (sendAutoHelloInfo): sender a, receivers b, voice greeting c, text greeting d, type e,
 * flag f, photo greeting g.
 */
class TLDCSendJallaLixHttpResultV2(
    var a: Long = 0,
    var b: List<Long> = ArrayList(),
    var c: String? = null,
    var d: String? = null,
    var e: Int = 0,
    var f: Boolean = false,
    var g: String? = null
)
