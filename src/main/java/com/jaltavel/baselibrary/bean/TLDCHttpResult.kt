/*
 * Generic envelope: a nullable data of type T, with code, msg and msgCode; it is open so
 * subclasses can fix T.
 */
package com.jaltavel.baselibrary.bean

open class TLDCHttpResult<T>(
    var data: T? = null,
    var code: Int = 0,
    var msg: String = "",
    var msgCode: Int = 0
)
