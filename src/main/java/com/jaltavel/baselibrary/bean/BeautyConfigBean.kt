package com.jaltavel.baselibrary.bean

class BeautyConfigBean(
    var beautyList: List<Any?> = ArrayList(),
    var beautyMakeupList: List<Any?> = ArrayList(),
    var beautyFilterList: List<Any?> = ArrayList()
)
