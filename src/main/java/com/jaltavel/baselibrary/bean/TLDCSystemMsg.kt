/*
 * Wraps a nullable TLDCSystemMsgDataBody body, null by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCSystemMsg @JvmOverloads constructor(
    var body: TLDCSystemMsgDataBody? = null
)
