package com.jaltavel.baselibrary.bean

/** getaddHelloContent: a new greeting of the user; type 3 is a voice greeting (content its audio path, duration in seconds). */
class TLDCAddHelloContentRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var type: Int = 0,
    var content: String = "",
    var duration: Int = 0
)
