/*
 * Holds userId plus weChatId, phone and code strings, all empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCChangeContactData @JvmOverloads constructor(
    var userId: Long = 0,
    var weChatId: String = "",
    var phone: String = "",
    var code: String = ""
)
