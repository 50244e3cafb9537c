package com.jaltavel.baselibrary.bean

/** One prop of the user's prop list (PropAdapter shows its name and icon). */
class TLDCMyPropBeanInfo(
    var name: String = "",
    var icon: String = ""
)
