/*
 * Holds a title and a content string, both empty by default.
 */
package zyxd.fish.chat.data.bean

class TLDCAVCallMsgBean(
    var title: String = "",
    var content: String = ""
)
