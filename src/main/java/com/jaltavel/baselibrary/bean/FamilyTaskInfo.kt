package com.jaltavel.baselibrary.bean

class FamilyTaskInfo(
    var ruleH5Url: String = "",
    var familyChallengeTasks: String = "",
    var familyScoreDay: String = "",
    var familyRank: String = "",
    var familyRankDay: Int = 0,
    var familyRankWeek: Int = 0,
    var familyRankTotal: Int = 0,
    var familyChallengeTask: Int = 0,
    var topUserList: List<Any?> = ArrayList(),
    var familyPersonRank: String = "",
    var familyChallengeTaskWeek: String = "",
    var familyTasks: String = ""
)
