/*
 * Holds title, subTitle, itemNum and itemIcon strings, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCGlobalPopupWindowMessageBody(
    var title: String = "",
    var subTitle: String = "",
    var itemNum: String = "",
    var itemIcon: String = ""
)
