/*
 * A beauty option: an Int type, a title string and an Int res.
 */
package com.jaltavel.baselibrary.bean

class TLDCBeautyBean(
    var type: Int = 0,
    var title: String = "",
    var res: Int = 0
)
