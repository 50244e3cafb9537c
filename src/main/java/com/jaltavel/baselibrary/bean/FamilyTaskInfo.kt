package com.jaltavel.baselibrary.bean

/** The family task sheet (getFamilyTaskInfo): prestige and ranks, contributors, challenge milestones and tasks. */
class FamilyTaskInfo(
    var ruleH5Url: String? = null,
    var familyChallengeTasks: List<TLDCFamilyChallengeTasks>? = null,
    var familyScoreDay: Int = 0,
    var familyRank: String? = null,
    var familyRankDay: Int = 0,
    var familyRankWeek: Int = 0,
    var familyRankTotal: Int = 0,
    var familyChallengeTask: Int = 0,
    var topUserList: List<TopUserData>? = null,
    var familyPersonRank: String? = null,
    var familyChallengeTaskWeek: TLDCFamilyChallengeTasks? = null,
    var familyTasks: List<TLDCTaskInfo>? = null
)
