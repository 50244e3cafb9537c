/*
 * Holds userId, an Int type and page, all zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicNotifyReq @JvmOverloads constructor(
    var userId: Long = 0,
    var type: Int = 0,
    var page: Int = 0
)
