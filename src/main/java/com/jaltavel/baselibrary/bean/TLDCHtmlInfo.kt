/*
 * Holds logoutH5 and helpCenter strings, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCHtmlInfo(
    var logoutH5: String = "",
    var helpCenter: String = ""
)
