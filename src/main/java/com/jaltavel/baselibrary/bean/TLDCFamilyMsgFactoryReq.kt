/*
 * Holds userId and a nullable msg string, null by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyMsgFactoryReq(
    var userId: Long = 0,
    var msg: String? = null
)
