package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserResultList(
    var a: Boolean = false
)
