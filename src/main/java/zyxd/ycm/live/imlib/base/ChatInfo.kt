/*
 * Serializable holder of a chat's type, id and name; defaults are zero and empty.
 */
package zyxd.ycm.live.imlib.base

import java.io.Serializable

class ChatInfo(
    var type: Int = 0,
    var id: String = "",
    var chatName: String = ""
) : Serializable
