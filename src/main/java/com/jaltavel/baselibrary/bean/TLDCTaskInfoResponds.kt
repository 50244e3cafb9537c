package com.jaltavel.baselibrary.bean

class TLDCTaskInfoResponds(
    var b: TLDCTaskReward? = null
)

/** The reward a claimed task gives: b the text (unit), c the amount. */
class TLDCTaskReward(
    var b: String? = null,
    var c: Int = 0
)
