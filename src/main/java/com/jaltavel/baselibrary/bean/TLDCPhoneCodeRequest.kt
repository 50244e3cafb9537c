/*
 * Wraps one String a, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCPhoneCodeRequest(
    var a: String = ""
)
