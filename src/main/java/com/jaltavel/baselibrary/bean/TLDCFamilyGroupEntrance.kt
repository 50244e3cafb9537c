package com.jaltavel.baselibrary.bean

class TLDCFamilyGroupEntrance(
    var familyId: String = ""
)
