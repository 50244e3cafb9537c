/*
 * Holds an inviter string and two int codes, both zero by default.
 */
package zyxd.fish.chat.data.bean

class TLCFCallBean(
    var inviter: String = "",
    var calledType: Int = 0,
    var eventType: Int = 0
)
