/*
 * User id, Int otype and a urls string, all defaulted.
 */
package com.jaltavel.baselibrary.bean

class TLDCUploadPersonImage @JvmOverloads constructor(
    var userId: Long = 0,
    var otype: Int = 0,
    var urls: String = ""
)
