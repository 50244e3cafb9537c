package com.jaltavel.baselibrary.bean

class TLDCFamilyChallengeTasks(
    var completeScore: Int = 0,
    var limitScore: Int = 0,
    var status: Int = 0
)
