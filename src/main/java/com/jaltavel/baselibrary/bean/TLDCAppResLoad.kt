/*
 * Holds nullable broadcast and chat resource lists, plus imClearDay 3 and imClearIntimacy 30 as
 * defaults.
 */
package com.jaltavel.baselibrary.bean

class TLDCAppResLoad(
    var broadcastResources: List<TLDCBroadcastResource>? = null,
    var chatResourceList: List<TLDCChatResource>? = null,
    var imClearDay: Int = 3,
    var imClearIntimacy: Int = 30
)

class TLDCBroadcastResource(
    var broadcastType: Int = 0,
    var url: String? = null
)
