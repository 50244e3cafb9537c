package com.jaltavel.baselibrary.bean

class TLDCJallaLixUserList2(
    var freeTimes: Int = 0,
    var tipText: String = "",
    var userList: String = "",
    var showTimes: Int = 0
)
