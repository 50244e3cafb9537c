/*
 * Wraps one token string, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCTxPhoneTokenTrueRsp(
    var token: String = ""
)
