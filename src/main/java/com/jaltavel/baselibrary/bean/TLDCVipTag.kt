/*
 * Title and description text with an Int icon rather than a string.
 */
package com.jaltavel.baselibrary.bean

class TLDCVipTag @JvmOverloads constructor(
    var title: String = "",
    var desc: String = "",
    var icon: Int = 0
)
