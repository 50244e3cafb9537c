package com.tencent.imsdk.v2

import com.tencent.imsdk.message.Message

/** The IM's own message behind a V2TIMMessage. */
object MessageUtils {
    @JvmStatic
    fun getMessage(msg: V2TIMMessage?): Message? = msg?.message
}
