/*
 * Routes each incoming instant message to the rest of the app by searching its extracted text for
 * marker substrings. For each marker found, it parses the JSON into a bean and posts it on the
 * default EventBus, or it updates stored preferences. dispatch is the single entry point: it hands
 * every non-null message to the call invite handler, forwards it to the call screen when one is on
 * top, then walks an ordered chain of contains() checks. Most branches in that chain return, so
 * the first matching marker usually decides the outcome. Branches before the age check run for
 * messages of any age, while those after it act only on messages at most 15 seconds old.
 * extractText turns one message element into plain text for the system notice path.
 */
package app.message

import android.text.TextUtils
import chat.ChatActions
import app.config2.AppConfig2
import app.config2.AppConfig3
import app.config2.AppPrefs
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.JsonUtils
import app.im.MessageParser
import app.manager.CallInviteHandler
import call.mic.CallState
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.imsdk.message.CustomElement
import com.tencent.imsdk.message.MessageBaseElement
import com.tencent.imsdk.message.TextElement
import com.tencent.imsdk.v2.MessageUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.bean.TLDCAuctionEvent
import com.jaltavel.baselibrary.bean.TLDCAuctionStart
import com.jaltavel.baselibrary.bean.TLDCCallInterrupt
import com.jaltavel.baselibrary.bean.TLDCCallWindow
import com.jaltavel.baselibrary.bean.TLDCCommonProp
import com.jaltavel.baselibrary.bean.TLDCDeleteGroupMemberBean
import com.jaltavel.baselibrary.bean.TLDCDynamicLikePush
import com.jaltavel.baselibrary.bean.TLDCFamilyGiftUser
import com.jaltavel.baselibrary.bean.TLDCFamilyJoin
import com.jaltavel.baselibrary.bean.TLDCFloatingScreen
import com.jaltavel.baselibrary.bean.TLDCGetMedalBean
import com.jaltavel.baselibrary.bean.TLDCGiftMsg
import com.jaltavel.baselibrary.bean.TLDCGlobalPopupWindowMessage
import com.jaltavel.baselibrary.bean.TLDCIntimacyWarmUpMessage
import com.jaltavel.baselibrary.bean.TLDCLevCharmLevUpgrade
import com.jaltavel.baselibrary.bean.TLDCLogReportEvent
import com.jaltavel.baselibrary.bean.TLDCSystemMsg
import com.jaltavel.baselibrary.bean.TLDCSystemMsgDataBody
import com.jaltavel.baselibrary.bean.TLDCTaskRedPacket
import com.jaltavel.baselibrary.bean.TLDCVideoMatchBean
import com.jaltavel.baselibrary.bean.TLDCVideoMatchCancel
import kotlin.math.abs
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import zyxd.fish.chat.data.bean.TLCFFateAngelBean
import zyxd.fish.chat.data.bean.TLDCFinishDating
import zyxd.fish.chat.data.bean.TLDCRoleUpdateEvent
import zyxd.fish.chat.data.bean.TLDCSystemCMDUploadClientLog
import zyxd.fish.chat.data.bean.TLDCVideoCardGetEvent
import zyxd.fish.chat.data.bean.TLDCWelcomeTipsEvent
import zyxd.fish.chat.data.bean.TLDCWishReceiveEvent

/**
 * Singleton with no fields of its own; the branches read shared values such as the current user id
 * and device flags from other objects at call time.
 */
object CustomMessageHandler {

    /**
     * Compares the message timestamp, in seconds, with the current clock using the absolute gap,
     * so a timestamp up to 15 seconds ahead also counts as recent. Example: with now at 1000,
     * timestamps 990 and 1010 both give a gap of 10 and return true, while 980 gives 20 and
     * returns false. A null message falls back to timestamp 0, so the gap spans the whole epoch
     * and the result is false.
     */
    private fun isRecentMessage(msg: V2TIMMessage?): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        val gap = abs(currentTime - (msg?.timestamp ?: 0L))
        return gap <= 15
    }
    // =============================================================================================
    // 1. Message Processing Pipeline
    // Entry point for processing incoming messages. Delegates handling based on content type.
    // =============================================================================================

    // 消息主入口分发
    fun dispatch(msg: V2TIMMessage?) {
        // Null messages are dropped before anything else, including the call invite handler.
        if (msg == null) return
        // The call invite handler sees every non-null message, even one whose text cannot be
        // extracted and whose handling stops on the next line.
        CallInviteHandler.onMessage(MessageUtils.getMessage(msg))
        // Without text there is no marker to match, so processing ends here.
        val handleText = MessageParser.text(msg) ?: return
        DomesticLog.error(">>>>>>>>>>>>CustomHelper:$handleText")

        val activity = ActivityUtils.getTopActivity()
        // Falls back to an empty string when no activity is on top, so the call page check below
        // simply fails.
        val currentActivityName = activity?.localClassName ?: ""

        //当前在通话页面
        if (currentActivityName.contains("ActivityCall") || currentActivityName.contains("AnswerActivity")) {
            // Forwarding to the call page does not end dispatch; the same message still runs
            // through every marker check below. Low-end devices skip this forward.
            if (!AppConfig3.isLowEndDevice) ChatActions.onCallPageMessage(msg)
        }

        //收到点击点继续视频，关闭视频速配界面
        if (handleText.contains("点击继续视频速配")) {
            // No return here, so a message carrying this marker can also match later branches.
            EventBus.getDefault().post(TLDCFinishDating())
        }

        //收到SystemNotice
        if (handleText.contains("SystemNotice")) {
            try {
                // Each element of the underlying message is decoded separately with extractText,
                // so a message with several elements produces several notices.
                MessageUtils.getMessage(msg)?.messageBaseElements?.let { elements ->
                    for (element in elements) {
                        val extractedText = extractText(element)
                        //收到家族通知 显示家族欢迎tips
                        SystemNoticeHandler.debug(extractedText)
                        // The welcome tip is posted only for a family notice that passes the
                        // 15-second check, while every element, old or new, still goes to
                        // SystemNoticeHandler.receive.
                        if (extractedText.contains("家族通知") && isRecentMessage(msg)) {
                            EventBus.getDefault().post(TLDCWelcomeTipsEvent(AppConfig2.mUserId))
                        }
                        SystemNoticeHandler.receive(extractedText)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returns even after an exception, so a system notice never reaches the later marker
            // checks.
            return
        }

        //收到点赞自定义通知
        if (handleText.contains("DYNAMIC_LIKE_PUSH")) {
            try {
                val bean = JsonUtils.fromJson(handleText, TLDCDynamicLikePush::class.java)
                val msgContent = bean.username+bean.content
                val systemMsg = TLDCSystemMsg(
                    TLDCSystemMsgDataBody(
                        0,
                        System.currentTimeMillis()/1000,
                        (System.currentTimeMillis() + bean.tagUserId).toString(),
                        msgContent,
                        msgContent,
                        null,null,null,
                        null,
                        null,
                        msgContent
                    )
                )
                // The like branch has no return, so after posting the notice the text still runs
                // through the remaining checks.
                SystemNoticeHandler.post(systemMsg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //收到送礼消息
        if (handleText.contains("chatGift")) {
            var customBean: TLDCFamilyGiftUser? = null
            // The gift payload is nested: the "videoGift" value is read as JSON and its "data"
            // field taken from it; a null at either step skips the bean parse.
            val dataString = CommonUtil.getJsonValue(CommonUtil.getJsonValue(handleText, "videoGift"), "data")
            dataString?.let {
                val bean = JsonUtils.fromJson(it, TLDCGiftMsg::class.java)
                val sendUserList = bean.sendGiftUserList
                sendUserList?.let {
                    // Only a sender list that includes the current user id sets the family gift
                    // flag; nothing in this branch sets it back to false.
                    customBean = it.find { user -> user.userId == AppConfig2.mUserId }
                }
                if (customBean!=null) {
                    AppPrefs.setFamilyHasGift(true)
                }
            }
            // Gift messages return whether or not the flag was set.
            return
        }

        //收到道具获得自定义消息
        if (handleText.contains("CommonProp")) {
            try {
                val customBean = JsonUtils.fromJson(handleText, TLDCCommonProp::class.java)
                EventBus.getDefault().post(customBean)
            } catch (e: Exception) {
                DomesticLog.flow("收到道具获得消息解析失败")
                e.printStackTrace()
            }
            // This log line runs after both a successful parse and a failed one.
            DomesticLog.flow("收到道具获得消息")
            return
        }

        //收到视频卡自定义消息
        if (handleText.contains("CustomGiveProp")) {
            // Only texts naming a video card or trial card post the event; other prop gifts are
            // consumed silently by the return below.
            if (handleText.contains("视频卡") || handleText.contains("体验卡")) {
                EventBus.getDefault().post(TLDCVideoCardGetEvent())
            }
            return
        }


        //判断消息是否超过15秒
        val result1 = isRecentMessage(msg)
        // From here on, a message older or newer than 15 seconds ends dispatch, so none of the
        // popup, auction, match or log branches below act on it.
        if (!result1) return

        //收到拍卖开始
        if (handleText.contains("Auction_Star")) {
            runCatching {
                JsonUtils.fromJson(handleText, TLDCAuctionStart::class.java).body?.let {
                    EventBus.getDefault().post(it)
                }
            }
        }

        //收到AUCTION
        if (handleText.contains("AUCTION")) {
            runCatching {
                val cloudCustomData = msg.cloudCustomData
                val customData = ChatActions.parseCustomInfo(cloudCustomData)
                // With a non-empty target list in the message's cloud custom data, the event is
                // posted only when that list holds the current user id. An absent or empty list
                // means the event is posted for everyone.
                if (customData?.tagUserIdList?.isNotEmpty() == true) {
                    //指定了目标用户时，只处理发给自己的
                    if (customData.tagUserIdList?.contains(AppConfig2.mUserId) == true) {
                        val bean = JsonUtils.fromJson(handleText, TLDCAuctionEvent::class.java)
                        EventBus.getDefault().post(bean)
                    }
                } else {
                    val bean = JsonUtils.fromJson(handleText, TLDCAuctionEvent::class.java)
                    EventBus.getDefault().post(bean)
                }
            }
        }

        //收到自定义tips
        if (handleText.contains("CustomTips")) {
            try {
                //心愿单消息
                if (handleText.contains("心愿单")) {
                    // Wish list tips carry no bean: the sender id from the message is parsed and
                    // posted, and the branch returns before the tips JSON is parsed.
                    val userId = CommonUtil.parseLong(msg.userID)
                    EventBus.getDefault().post(TLDCWishReceiveEvent(userId))
                    return
                }
                val customBean = JsonUtils.fromJson(handleText, TLCFFateAngelBean::class.java)
                val hasApplyButton = customBean.body?.bottomButtonList?.getOrNull(0)
                // Cases are checked in order and only the first true one fires: a family
                // announcement update in the sender tips, then a first bottom button with page
                // 101, then a first receiver link with page 103. Any other tips message posts
                // nothing.
                when {
                    customBean.body?.senderTips?.let { tips ->
                        tips.contains("家族公告更新")
                    } == true -> {
                        EventBus.getDefault().post(TLDCRoleUpdateEvent(AppConfig2.mUserId))
                    }
                    hasApplyButton?.page == 101 -> {
                        customBean.body?.senderTipsHrefList?.getOrNull(0)?.let {
                            EventBus.getDefault().post(TLDCWelcomeTipsEvent(CommonUtil.parseLong(it.userId)))
                        }
                    }
                    customBean.body?.receiverTipsHrefList?.getOrNull(0)?.page == 103 -> {
                        customBean.body?.receiverTipsHrefList?.getOrNull(0)?.let {
                            EventBus.getDefault().post(TLDCRoleUpdateEvent(CommonUtil.parseLong(it.userId)))
                        }
                    }
                }
            } catch (e: Exception) {
                DomesticLog.flow("收到自定义tips解析失败")
                e.printStackTrace()
            }
            return
        }

        //收到将游客踢出群聊消息
        if (handleText.contains("Delete_Group_Member")) {
            try {
                // The stored family group entrance is cleared before parsing, so it stays cleared
                // even when the parse fails.
                AppPrefs.setFamilyGroupEntrance(null)
                JsonUtils.fromJson(handleText, TLDCDeleteGroupMemberBean::class.java).body?.let {
                    EventBus.getDefault().post(it)
                }
            } catch (e: Exception) {
                DomesticLog.flow("收到将游客踢出群聊消息解析失败")
                e.printStackTrace()
            }
            return
        }

        //收到勋章消息
        if (handleText.contains("Get_Media")) {
            try {
                val result = JsonUtils.fromJson(handleText, TLDCGetMedalBean::class.java)
                EventBus.getDefault().post(result)
            } catch (e: Exception) {
                DomesticLog.flow("收到勋章消息解析失败")
                e.printStackTrace()
            }
            return
        }

        //收到通话页面弹窗消息
        if (handleText.contains("Call_Window")) {
            try {
                val callWindow = JsonUtils.fromJson(handleText, TLDCCallWindow::class.java)
                EventBus.getDefault().post(callWindow)
            } catch (e: Exception) {
                DomesticLog.flow("收到通话页面弹窗消息解析失败")
                e.printStackTrace()
            }
            return
        }

        //收到亲密度升级消息
        if (handleText.contains("LevCharmLevUpgrade")) {
            try {
                val customBean3 = JsonUtils.fromJson(handleText, TLDCLevCharmLevUpgrade::class.java)
                EventBus.getDefault().post(customBean3)
            } catch (e: Exception) {
                DomesticLog.flow("收到亲密度升级消息解析失败")
                e.printStackTrace()
            }
            return
        }

        //收到心愿单删除消息
        if (handleText.contains("WISH-DELETE")) {
            try {
                // optLong yields 0 when "tagUserId" is missing or not a number, so the event then
                // carries user 0.
                val json = JSONObject(handleText).optLong("tagUserId")
                EventBus.getDefault().post(TLDCWishReceiveEvent(json))
            } catch (e: Exception) {
                DomesticLog.flow("收到心愿单删除解析失败")
                e.printStackTrace()
            }
            return
        }

        //收到全局飘屏消息
        if (handleText.contains("floatingScreen")) {
            try {
                val bean = JsonUtils.fromJson(handleText, TLDCFloatingScreen::class.java)
                EventBus.getDefault().post(bean)
            } catch (e: Exception) {
                DomesticLog.flow("收到全局飘屏消息解析失败")
                e.printStackTrace()
            }
            DomesticLog.flow("收到全局飘屏消息")
            return
        }

        //收到视频中断消息
        if (handleText.contains("CallInterrupt")) {
            try {
                JsonUtils.fromJson(handleText, TLDCCallInterrupt::class.java).body?.let {
                    EventBus.getDefault().post(it)
                }
            } catch (e: Exception) {
                DomesticLog.flow("收到视频中断消息解析失败")
                e.printStackTrace()
            }
            DomesticLog.flow("收到视频中断消息")
            return
        }

        //收到速配消息
        if (handleText.contains("QUICK_MATCH_PUSH") && !CallState.quickMatchDisabled) {
            val customBean3 = JsonUtils.fromJson(handleText, TLDCVideoMatchBean::class.java)
            EventBus.getDefault().post(customBean3)
            DomesticLog.flow("收到速配消息")
            return
        }

        //收到速配消息取消
        if (handleText.contains("Close_Quick_Match")) {
            EventBus.getDefault().post(TLDCVideoMatchCancel())
            DomesticLog.flow("收到速配消息取消")
            return
        }

        //收到入群飘屏消息
        if (handleText.contains("FAMILY_DRESS") || handleText.contains("LIVE_DRESS")) {
            val customBean = JsonUtils.fromJson(handleText, TLDCFamilyJoin::class.java)
            // Both markers parse into the same bean; the live flag is true only when "LIVE_DRESS"
            // is present, so a text with both markers counts as live.
            customBean.setLive(handleText.contains("LIVE_DRESS"))
            EventBus.getDefault().post(customBean)
            DomesticLog.flow("收到入群飘屏")
            return
        }

        //收到亲密度升温的自定义消息
        if (handleText.contains("IntimacyWarmUp")) {
            DomesticLog.flow("收到亲密度升温的自定义消息")
            try {
                val customBean = JsonUtils.fromJson(handleText, TLDCIntimacyWarmUpMessage::class.java)
                EventBus.getDefault().post(customBean)
            } catch (e: Exception) {
                DomesticLog.flow("收到亲密度升温的消息解析失败")
                e.printStackTrace()
            }
            return
        }

        //收到拉取日志的自定义消息
        if (handleText.contains("SystemCMDUploadClientLog")) {
            DomesticLog.flow("收到拉取日志的自定义消息")
            try {
                val customBean = JsonUtils.fromJson(handleText, TLDCSystemCMDUploadClientLog::class.java)
                // component3() is the bean's third constructor property; its day value is what the
                // log report event carries.
                customBean.component3()?.let {
                    EventBus.getDefault().post(TLDCLogReportEvent(it.day))
                }
            } catch (e: Exception) {
                DomesticLog.flow("收到拉取日志的消息解析失败")
                e.printStackTrace()
            }
            return
        }

        //收到全局红包的自定义消息
        if (handleText.contains("TaskRedPacket")) {
            DomesticLog.flow("收到全局红包的自定义消息")
            try {
                val customBean = JsonUtils.fromJson(handleText, TLDCTaskRedPacket::class.java)
                EventBus.getDefault().post(customBean)
            } catch (e: Exception) {
                DomesticLog.flow("收到全局红包的消息解析失败")
                e.printStackTrace()
            }
            return
        }

        //收到全局红包奖励的自定义消息
        if (handleText.contains("GlobalPopupWindow")) {
            DomesticLog.flow("收到全局红包奖励的自定义消息")
            try {
                val customBean = JsonUtils.fromJson(handleText, TLDCGlobalPopupWindowMessage::class.java)
                EventBus.getDefault().post(customBean)
            } catch (e: Exception) {
                DomesticLog.flow("收到全局红包奖励的消息解析失败")
                e.printStackTrace()
            }
            return
        }

    }

    // 提取文字内容
    fun extractText(baseElement: MessageBaseElement): String {

        // Text elements give their text content, and custom elements give their raw data decoded
        // as UTF-8, with null data becoming an empty array. Every other element type yields an
        // empty string.
        val text = when (baseElement) {
            is TextElement -> baseElement.textContent
            is CustomElement -> String(baseElement.data ?: byteArrayOf(), Charsets.UTF_8)
            else -> ""
        }

        // Maps a null or empty text to "", so callers always get a non-null string they can call
        // contains() on.
        return if (!TextUtils.isEmpty(text)) {
            text
        } else {
            ""
        }
    }
}
