/*
 * Wraps one Boolean a; TLDCTaskResponds.d holds this type.
 */
package com.jaltavel.baselibrary.bean

class TLDCVideoGiftPackInfo(
    var a: Boolean = false
)
