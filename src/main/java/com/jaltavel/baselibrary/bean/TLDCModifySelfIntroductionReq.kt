package com.jaltavel.baselibrary.bean

class TLDCModifySelfIntroductionReq(
    var userId: Int = 0
)
