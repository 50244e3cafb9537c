package tips

import app.im.MessageParser
import com.tencent.imsdk.v2.V2TIMMessage
import parser.MsgParser
import zyxd.fish.chat.data.bean.TLCFTipsBean

/** Reads the tips card (TLCFTipsBean) a custom IM message carries. */
object TipsParser {
    /** The tips of [message]'s custom payload; null when it has none or it is not JSON. */
    @JvmStatic
    fun parseTips(message: V2TIMMessage?): TLCFTipsBean? = MsgParser.parseTips(MessageParser.text(message))
}
