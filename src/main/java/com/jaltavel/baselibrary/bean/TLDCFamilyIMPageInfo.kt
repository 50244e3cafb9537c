package com.jaltavel.baselibrary.bean

/** The family chat page's info for the signed-in member: badge, decorations and VIP marks their messages carry. */
class TLDCFamilyIMPageInfo(
    var familyIdentityIcon: String? = null,
    var iconCfg: String? = null,
    var headbox: String? = null,
    var qipao: String? = null,
    var isVip: Boolean = false,
    var isSvip: Boolean = false
)
