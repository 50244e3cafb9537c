/*
 * The same shape as TLDCTipsReq: Long a, Int b.
 */
package com.jaltavel.baselibrary.bean

class TLDCTopicReq(
    var a: Long = 0,
    var b: Int = 0
)
