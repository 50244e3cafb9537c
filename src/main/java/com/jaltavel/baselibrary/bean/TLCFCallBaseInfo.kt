/*
 * Two Int codes, imCallType and imActionType, both zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLCFCallBaseInfo(
    var imCallType: Int = 0,
    var imActionType: Int = 0
)
