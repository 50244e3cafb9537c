/*
 * Holds freeTimes, showTimes, tipText and userList of TLDCJallaLixUser2.
 */
package com.jaltavel.baselibrary.bean

class TLDCJallaLixUserList2(
    var freeTimes: Int = 0,
    var tipText: String = "",
    var userList: List<TLDCJallaLixUser2> = ArrayList(),
    var showTimes: Int = 0
)
