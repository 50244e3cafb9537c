/*
 * Holds an Int b and a string a, zero and empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCChatRedBadBanner(
    var b: Int = 0,
    var a: String = ""
)
