/*
 * A user id with nullable strings b and c and the flag d.
 */
package com.jaltavel.baselibrary.bean

class TLDCModifySelfIntroductionReq(
    var userId: Long = 0,
    var b: String? = null,
    var c: String? = null,
    var d: Boolean = false
)
