package com.jaltavel.baselibrary.bean

/** The switch config's reward-step section: a = its state (2 shows the reward-step dialog). */
class TLDCRewardStepConfig(
    var a: Int = 0
)
