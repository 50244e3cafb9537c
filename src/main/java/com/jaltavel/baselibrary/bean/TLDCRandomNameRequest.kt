/*
 * A user id and an Int sex, both zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCRandomNameRequest(
    var userId: Long = 0,
    var sex: Int = 0
)
