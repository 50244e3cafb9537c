/*
 * Except for userId, the nine settings are nullable Ints that default to null, so an unset value
 * differs from 0.
 */
package com.jaltavel.baselibrary.bean

class TLDCSayHelloInfo @JvmOverloads constructor(
    var userId: Long = 0,
    var hello: Int? = null,
    var auth: Int? = null,
    var location: Int? = null,
    var closeVideoCall: Int? = null,
    var helloType: Int? = null,
    var a: Int? = null,
    var b: Int? = null,
    var c: Int? = null,
    var d: Int? = null
)
