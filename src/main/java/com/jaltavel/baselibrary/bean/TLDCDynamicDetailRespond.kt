/*
 * Holds nullable dynamic info b and user info a, comment list c and Int d.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicDetailRespond(
    var b: TLDCDynamicDetailDynamicInfo? = null,
    var c: List<TLDCDynamicDetailCommentInfo> = ArrayList(),
    var d: Int = 0,
    var a: TLDCDynamicDetailUserInfo? = null
)
