package com.jaltavel.baselibrary.bean

class TLDCAppResLoad(
    var broadcastResources: String = "",
    var chatResourceList: String = "",
    var imClearDay: String = "",
    var imClearIntimacy: String = ""
)
