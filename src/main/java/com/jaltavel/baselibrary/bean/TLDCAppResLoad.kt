package com.jaltavel.baselibrary.bean

class TLDCAppResLoad(
    var broadcastResources: String = "",
    var chatResourceList: List<TLDCChatResource> = ArrayList(),
    var imClearDay: String = "",
    var imClearIntimacy: String = ""
)
