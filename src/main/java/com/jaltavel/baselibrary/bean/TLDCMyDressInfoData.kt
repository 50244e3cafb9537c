/*
 * One dress item: icon, name, selection flag, userStatus, getMode string and expiry timestamp.
 */
package com.jaltavel.baselibrary.bean

class TLDCMyDressInfoData(
    var icon: String = "",
    var name: String = "",
    var isSelected: Boolean = false,
    var userStatus: Int = 0,
    var getMode: String = "",
    var expireTimestamp: Long = 0
)
