package zyxd.fish.chat.data.bean

/** The JSON in a call signalling message's data: call type, call length (call_end, -1 when unset) and the call detail. */
class CallDataBean(
    var call_type: Int = -1,
    var call_end: Int = -1,
    var data: Data? = null
) {
    /** cmd "hangup" ends the call; message "lineBusy" tells the callee was busy; intimacy and income come with the end. */
    class Data(
        var cmd: String? = null,
        var message: String? = null,
        var intimacy: Long = 0,
        var income: Int = -1,
        var incomeUserId: Long = -1
    )
}
