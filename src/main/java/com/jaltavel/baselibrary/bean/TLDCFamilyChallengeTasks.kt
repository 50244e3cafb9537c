package com.jaltavel.baselibrary.bean

class TLDCFamilyChallengeTasks(
    var completeScore: String = "",
    var limitScore: String = "",
    var status: Int = 0
)
