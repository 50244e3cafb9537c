/*
 * A telecom string plus a protocol name and protocol URL, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCOperatorInfoRep(
    var telecom: String = "",
    var protocolName: String = "",
    var protocolUrl: String = ""
)
