package imutil

import com.tencent.imsdk.v2.V2TIMMessage

/** The kind of a message: the element type of its last element (0 when it has none). */
object MsgTypeParser {
    fun resolve(message: V2TIMMessage): Int =
        message.message?.messageBaseElements?.lastOrNull()?.elementType ?: 0
}
