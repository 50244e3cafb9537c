package zyxd.fish.chat.data.bean

class CallDataBean(
    var data: String = "",
    var call_end: Int = 0,
    var call_type: String = ""
)
