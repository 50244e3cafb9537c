/*
 * Wraps one userId Long, the element type of TLDCGiftMsg.sendGiftUserList.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyGiftUser(
    var userId: Long = 0
)
