/*
 * A number with a protocol name and URL, shaped like TLDCOperatorInfoRep.
 */
package com.jaltavel.baselibrary.bean

class TLDCTxPhoneTrueRsp(
    var number: String = "",
    var protocolName: String = "",
    var protocolUrl: String = ""
)
