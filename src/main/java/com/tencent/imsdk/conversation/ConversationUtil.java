/*
 * Builds the one-line preview text, @-mention digest and ordering for the chat conversation list
 * from the last message of each conversation. startParse takes the last element of a message and
 * dispatches on its element type; custom payloads go through a chain of substring checks in
 * parseCustomContent, with smaller helpers for contact, guard, festival and pat messages.
 * getConversationLastContent then replaces any leftover raw JSON with an upgrade prompt.
 * updateConversation copies cached intimacy data and per-user preferences onto a conversation, and
 * startSortConversation then orders the list by pinning, an optional sort mode, last-message time
 * and finally the order key. The @ helpers keep seen mention sequences in DataUtil under a key
 * built from the group ID.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import chat.ChatActions;
import chat.ChatTextParser;

import com.google.gson.Gson;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.message.VideoElement;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.jaltavel.baselibrary.bean.TLDCFamilyGiftUser;
import com.jaltavel.baselibrary.bean.TLDCGiftMsg;
import com.jaltavel.baselibrary.bean.TLDCIntimacyLevelInfo;

import java.util.Arrays;
import java.util.List;

import avatar.AvatarPlaceholder;

import org.json.JSONException;
import org.json.JSONObject;

import app.config2.AppPrefs;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.JsonUtils;
import app.config2.PrefStore;

import parser.MsgParser;

import zyxd.fish.chat.data.bean.TLCFCallBean;
import zyxd.fish.chat.data.bean.TLCFCustomTipsBean;
import zyxd.fish.chat.data.bean.TLCFMsgCustomInfoBean;
import zyxd.fish.chat.data.bean.TLCFQuestionBean;
import zyxd.fish.chat.data.bean.TLCFTipsBean;
import zyxd.fish.chat.data.bean.TLCFTipsMsgBean;
import zyxd.fish.chat.data.bean.TLDCCardBean;
import zyxd.fish.chat.data.bean.TLDCCardBodyBean;
import zyxd.fish.chat.data.bean.TLDCSweetBodySpace;
import zyxd.fish.chat.data.bean.TLDCSweetSpace;
import zyxd.ycm.live.imlib.base.CallModelTwo;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.DataUtil;

public class ConversationUtil {
    /**
     * Log prefix prepended to every flow log line written by the read-receipt callback.
     */
    private final static String TAG = "ConversationUtil_";
    /**
     * Keys of the form businessID + "_" + action whose custom messages get a highlighted preview
     * colour in specialTextColor; matching is exact string equality on the built key.
     */
    private static final List<String> specialTextColorList = Arrays.asList(
            "chatConfession_12"
    );

    private static int getAtInfoType(Conversation conversation) {
        List<ConversationAtInfo> atInfoList;
        boolean atAll = false;
        boolean atMe = false;
        atInfoList = conversation.getConversationAtInfoList();
        if (atInfoList == null || atInfoList.isEmpty()) {
            return 0;
        }
        int type;
        for (ConversationAtInfo info : atInfoList) {
            // Type 3 sets both flags, so it alone already produces result 3; unknown types leave
            // the flags unchanged.
            if (info.getAtType() == 1) { // @我
                atMe = true;
            } else if (info.getAtType() == 2) { // @所有人
                atAll = true;
            } else if (info.getAtType() == 3) { // @所有人并且@我
                atAll = true;
                atMe = true;
            }
        }
        // Order of checks matters: the combined case must be tested before the single flags,
        // otherwise 3 could never be returned.
        if (atAll && atMe) {
            type = 3;
        } else if (atAll) {
            type = 2;
        } else if (atMe) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * 从消息中获取会话列表内容
     */
    public static String getConversationLastContent(IMConversation conversation) {
        // Null conversation or a last message with no usable element gives "", which skips the
        // JSON check below.
        String content = startParse(conversation);
        DomesticLog.infoTagged("ConversationUtil", content);
        if (!TextUtils.isEmpty(content)) // 判断一下是否是json
        {
            // Custom payloads that no branch recognised come back as raw JSON, so any non-text
            // preview with braces is treated as an unknown type and replaced by the upgrade prompt. "SameCity"
            // is exempt because parseCustomContent deliberately returns that payload raw, and
            // "FateAngel" is exempt as well.
            if (!isLastElementText(conversation) && content.contains("{") && content.contains("}") && !content.contains("FateAngel") && !content.contains("SameCity")) {
                // Triggers only for a non-text last element whose preview still contains both
                // braces; a text message containing braces is shown as typed because
                // isLastElementText returns true for it.
                content = "对方发来消息，请升级到最新版本查看此消息";
            }
        }
        return content;
    }

    /**
     * True only when the last element of the last message is a TextElement, matching the element
     * startParse reads; null conversation, null message or an empty element list all give false.
     */
    private static boolean isLastElementText(IMConversation conversation) {
        Message message = conversation == null ? null : conversation.getLastMessage();
        if (message == null) return false;
        List<MessageBaseElement> elements = message.getMessageBaseElements();
        return elements != null && !elements.isEmpty() && elements.get(elements.size() - 1) instanceof TextElement;
    }

    /**
     * 是否是自己发的真聊话
     */
    static boolean isSelfSend(IMConversation conversation) {
        // Result is cached on the conversation: isSender 1 means self, 2 means other, and any
        // value of 0 or below means not yet computed.
        if (conversation == null) {
            return false;
        }
        boolean isSelfSend = false;
        try {
            int isSender = conversation.getIsSender();
            if (isSender > 0) {// 存在缓存
                isSelfSend = (isSender == 1);
            } else {
                // Cache miss: derives the flag from the last message's cloud custom data and
                // stores 1 or 2 so later calls skip parsing. When there is no custom string or
                // parsing yields null, nothing is cached and false is returned, so the next call
                // parses again.
                Message msg = conversation.getLastMessage();
                if (msg != null) {
                    String custom = msg.getCloudCustomString();
                    if (!TextUtils.isEmpty(custom)) {
                        TLCFMsgCustomInfoBean customBody = ChatActions.parseCustomInfo(custom);
                        if (customBody != null) {
                            isSelfSend = customBody.isSender();
                            if (isSelfSend) {
                                conversation.setIsSender(1);
                            } else {
                                conversation.setIsSender(2);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSelfSend;
    }

    /**
     * Maps contact-exchange payloads to a bracketed label by searching for the literal
     * "\"action\":N" text rather than parsing JSON; returns "" when nothing matches so the caller
     * moves on to its next check.
     */
    private static String parseContact(String content) {
        if (content.contains("chatcontact")) {
            if (content.contains("\"action\":9")) {
                return "[邀请填写联系方式]";
            } else if (content.contains("\"action\":10")) {
                return "[交换联系方式]";
            } else if (content.contains("\"action\":11")) {
                return "[查看联系方式]";
            }
        }
        // Checked independently of the "chatcontact" marker, so an expiry notice is recognised
        // even without it.
        if (content.contains("24小时未处理消息#&")) {
            return "[联系方式请求过期]";
        }
        return "";
    }


    /**
     * Turns a custom element's bytes into preview text. The branches are tested in order with
     * substring checks, so the first marker found wins: a payload containing both "Custom_GIF" and
     * "chatGift" is shown as a GIF. Payloads no branch recognises fall back to the raw string,
     * which getConversationLastContent later swaps for the upgrade prompt.
     */
    private static String parseCustomContent(CustomElement customElement, Message message) {
        byte[] data = customElement.getData();
        if (data == null) {
            return "";
        }
        // Bytes are decoded with the platform default charset.
        String custom = new String(data);
        DomesticLog.info("自定义消息内容会话列表,custom:" + custom);

        // Failed-send marker: only the text before the first "&FailMsg" is kept, so
        // "hello&FailMsg..." becomes "[发送失败]hello".
        if (custom.contains("&FailMsg")) {
            String stringLocal = "[发送失败]" + custom.split("&FailMsg")[0];
            DomesticLog.info("加载聊天页面的消息 失败信息：" + stringLocal);
            return stringLocal;
        }

        TLCFCallBean callBean = MsgParser.parseCall(custom);
        if (callBean != null) {
            int calledType = callBean.getCalledType();
            // Called types 1 and 3 are labelled as voice calls; every other value, including 0 for
            // a missing field, is labelled video.
            if (calledType != 1 && calledType != 3) {
                return "[视频通话]";
            } else {
                return "[语音通话]";
            }
        } else if (custom.contains("Custom_GIF")) {
            try {
                JSONObject jsonObject = new JSONObject(custom);
                String sub = jsonObject.optString("subTitle");
                if (!TextUtils.isEmpty(sub)) {
                    return sub;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "[动画表情]";
        } else if (custom.contains("Custom_Red_Packet")) {
            try {
                JSONObject jsonObject = new JSONObject(custom);
                String sub = jsonObject.optString("content");
                if (!TextUtils.isEmpty(sub)) {
                    // When isSelfRead returns false the label is wrapped in an HTML font tag,
                    // which the list view must render as HTML to show the colour.
                    boolean bySelf = message.isSelfRead();
                    if (bySelf) {
                        return "[红包]" + sub;
                    } else {
                        return "<font color='#FF6C59'>[红包]" + sub + "</font>";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "[红包]";
        } else if (custom.contains("Custom_Live_Invite_Card")) {
            try {
                JSONObject jsonObject = new JSONObject(custom);
                JSONObject body = jsonObject.getJSONObject("body");
                String sub = body.optString("subTitle");
                if (!TextUtils.isEmpty(sub)) {
                    return sub;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "邀请你加入房间";
        } else if (custom.contains("CustomGiveVip")) {// 赠送会员消息 msg (自定义消息)
            try {
                JSONObject jsonObject = new JSONObject(custom);
                JSONObject body = jsonObject.getJSONObject("body");
                String desc = body.optString("title");
                if (!TextUtils.isEmpty(desc)) {
                    return desc;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "[赠送VIP]";
        } else if (custom.contains("CustomGiveProp")) {// 赠送道具 msg （自定义消息）
            try {
                JSONObject jsonObject = new JSONObject(custom);
                JSONObject body = jsonObject.getJSONObject("body");
                String desc = body.optString("title");
                if (!TextUtils.isEmpty(desc)) {
                    return desc;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "[收到道具]";
        } else if (custom.contains("TipsInteractToUserButton") || custom.contains("TipsNotGoldButton")) {
            try {
                DomesticLog.info("当前协议内容报错：" + custom);
                TLCFTipsMsgBean msgBean = new Gson().fromJson(custom, TLCFTipsMsgBean.class);
                if (msgBean != null) {
                    TLCFTipsMsgBean.BodyBean bodyBean = msgBean.body;
                    if (bodyBean != null) {
                        return bodyBean.shortMsg;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else if (custom.contains("Brainteasers")) {//脑筋急转弯
            return "[脑筋急转弯]";
        } else if (custom.contains("Custom_Exchange_Pictures")) {//以图换图
            return "[以图换图]";
        } else if (custom.contains("Custom_Card")) { //卡片消息
            try {
                TLDCCardBodyBean bodyBean = JsonUtils.INSTANCE.fromJson(custom, TLDCCardBean.class).getBody();
                if (bodyBean != null) {
                    String subTitle = bodyBean.getSubTitle();
                    if (!TextUtils.isEmpty(subTitle)) {
                        return subTitle;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "[卡片消息]";
        } else if (custom.contains("TrueWord")) {// 真心话
            return "[真心话]";
        } else if (custom.contains("TacitQA")) { // 默契问答
            // The answered form concatenates question and answer with no separator; an empty or
            // missing answer falls back to the generic label.
            TLCFQuestionBean tlcfQuestionBean = new Gson().fromJson(custom, TLCFQuestionBean.class);
            if (tlcfQuestionBean.body.answer != null && !tlcfQuestionBean.body.answer.equals("")) {
                return tlcfQuestionBean.body.question + tlcfQuestionBean.body.answer;
            } else {
                return "[默契问答]";
            }
        } else if (custom.contains("Custom_Intimacy")) {// 甜蜜空间
            TLDCSweetBodySpace bodyBean = new Gson().fromJson(custom, TLDCSweetSpace.class).getBody();
            String subTitle = null;
            if (bodyBean != null) {
                subTitle = bodyBean.getSubTitle();
            }
            return TextUtils.isEmpty(subTitle) ? "[甜蜜空间]" : subTitle;
        } else if (custom.contains("SilkBag")) { //升温锦囊
            return "[恭喜你们获得一个升温锦囊]";
        } else if (custom.contains("CustomTips")) {
            DomesticLog.info("消息列表--自定义消息= " + custom);
            TLCFCustomTipsBean tipsBean = new Gson().fromJson(custom, TLCFCustomTipsBean.class);
            // A tips payload without a body shows nothing; otherwise the short tip for the
            // viewer's side (sender or receiver) is preferred and the long tip is the fallback.
            if (tipsBean.body == null) return "";
            if (message.isMessageSender()) { // 自己发送
                if (TextUtils.isEmpty(tipsBean.body.senderShortTip))
                    return tipsBean.body.senderTips;
                else return tipsBean.body.senderShortTip;
            } else {
                if (TextUtils.isEmpty(tipsBean.body.receiverShortTip))
                    return tipsBean.body.receiverTips;
                else return tipsBean.body.receiverShortTip;
            }
        } else if (custom.contains("chatGift")) { // 礼物提示消息
            // The gift data is nested: the "data" value is read from inside the "videoGift" value
            // before being mapped to TLDCGiftMsg.
            String gift = CommonUtil.extractJsonValue(custom, "videoGift");
            String giftData = CommonUtil.extractJsonValue(gift, "data");
            if (giftData != null) {
                TLDCGiftMsg body = JsonUtils.INSTANCE.fromJson(giftData, TLDCGiftMsg.class);
                List<TLDCFamilyGiftUser> sendGiftUserList;
                // A gift summary is built only when the sender list is non-empty, e.g. gift "Rose"
                // with count 3 gives "送出[Rosex3]". The sender name is put in front unless the
                // sender ID is a placeholder avatar ID.
                if ((sendGiftUserList = body.getSendGiftUserList()) != null && !sendGiftUserList.isEmpty()) {
                    String desc = "送出[" + body.getGiftName() + "x" + body.getGiftNum() + "]";
                    if (!AvatarPlaceholder.isPlaceholder(CommonUtil.toStringValue(body.getSenderId()))) {
                        desc = body.getSenderName() + desc;
                    }
                    return desc;
                }
            }
            return "[收到礼物]";
        } else if (custom.contains("SameCity")) {
            // Returned raw on purpose; getConversationLastContent exempts "SameCity" from the JSON
            // check so this text reaches the caller unchanged.
            return custom;
        } else if (custom.contains("系统风险提示#&")) {
            return "[系统风险提示]";
        } else if (custom.contains("恭喜你们亲密度已达")) {
            return "[恭喜解锁]";
        } else if (custom.contains("剩余聊天次数") || custom.contains("chatSendPhone")) {
            return "[提示消息]";
        } else {
            // Fallback chain for payloads without a known marker: contact labels, guard labels,
            // festival subtitle, pat short tip, risk tips, then the generic text parser. Each step
            // returns only a non-empty result, so an empty result falls through to the next step.
            String contact = parseContact(custom);
            if (!TextUtils.isEmpty(contact)) {
                return contact;
            }
            if (custom.contains("chatguard")) { //守护邀请的标记
                // Unlike the other steps this one always returns, either a guard label or the raw
                // payload.
                return parseGuard(custom);
            }
            if (custom.contains("\"action\":12")) {
                contact = parseFestival(custom);
                if (!TextUtils.isEmpty(contact)) {
                    return contact;
                }
            }
            if (custom.contains("\"action\":26") || custom.contains("\"action\":27") || custom.contains("\"action\":31") || custom.contains("chatFirstPay")) {
                DomesticLog.info("当前的自定义消息的内容--拍一拍--" + custom);
                contact = parsePaiPai(custom);
                if (!TextUtils.isEmpty(contact)) {
                    return contact;
                }
            }
            // Needs both the risk-tip business ID and action 34 or 35 before parsing, so other
            // actions of the same business fall through to the text parser.
            if (custom.contains("\"businessID\":\"chatRiskTip\"") && (custom.contains("\"action\":34") || custom.contains("\"action\":35"))) {
                TLCFTipsBean tipsBean = MsgParser.parseTips(custom);
                if (tipsBean != null) {
                    DomesticLog.flow("加载聊天页面的消息 失败信息tips：" + tipsBean.shortTips);
                    DomesticLog.flow("加载聊天页面的消息 失败信息content：" + tipsBean.content);
                    return tipsBean.shortTips;
                }
            }
            String text = ChatTextParser.parseText(custom);
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return custom;
    }

    /**
     * Reads the subtitle of an action/businessID payload through CallModelTwo; returns null when
     * the markers are absent or Gson throws, which the caller treats as no match.
     */
    private static String parseFestival(String text) {
        try {
            if (text.contains("action") && text.contains("businessID")) {
                Gson gson = new Gson();
                CallModelTwo model = gson.fromJson(text, CallModelTwo.class);
                return model.getSubTitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 守护的一切
     */
    private static String parseGuard(String custom) {
        // Action numbers 20 to 24 are matched as literal text after "\"action\":"; any other
        // action returns the raw payload.
        if (custom.contains("\"action\":" + 20)) { // 邀请守护
            return "[收到邀请守护]";
        } else if (custom.contains("\"action\":" + 21)) { // 邀请延长守护
            return "[收到邀请延长守护]";
        } else if (custom.contains("\"action\":" + 22)) { // 守护成功
            return "[守护成功]";
        } else if (custom.contains("\"action\":" + 23)) { // 延长守护成功
            return "[延长守护成功]";
        } else if (custom.contains("\"action\":" + 24)) { // 拒绝守护
            return "[拒绝守护邀请]";
        }
        return custom;
    }

    /**
     * Same parsing as parseFestival but returns the short tip field; null on missing markers or a
     * parse error.
     */
    private static String parsePaiPai(String text) {
        try {
            if (text.contains("action") && text.contains("businessID")) {
                Gson gson = new Gson();
                CallModelTwo model = gson.fromJson(text, CallModelTwo.class);
                return model.getShortTips();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Text elements keep their own content unless it carries one of the system-notice markers,
     * which are replaced by the same labels parseCustomContent uses, so a notice reads the same
     * whether it arrives as text or as a custom payload.
     */
    private static String parseTextContent(TextElement textElement) {
        if (textElement == null) return "";
        DomesticLog.info("缩略列表--文字消息= " + textElement.getTextContent());
        String content = textElement.getTextContent();
        DomesticLog.info("自定义消息内容会话列表,text:" + content);
        if (content == null) return "";
        if (content.contains("恭喜你们亲密度已达")) {
            return "[恭喜解锁]";
        } else if (content.contains("系统风险提示#&")) {
            return "[系统风险提示]";
        } else if (content.contains("24小时未处理消息#&")) {
            return "[联系方式请求过期]";
        } else if (content.contains("剩余聊天次数")) {
            return "[提示消息]";
        }
        return content;
    }

    /**
     * 按最后一条消息是否为自己发送进行比较
     */
    private static int sortConversation(IMConversation conversation, IMConversation conversation1) {
        // Compares two conversations by whether their last message was sent by the current user.
        // Boolean.compare ranks false before true, so with (a, b) conversations the user did not
        // send last come first; passing (b, a) reverses that.
        boolean conversationSelfSender = false;
        boolean conversation1SelfSender = false;
        try {
            Message m1 = conversation.getLastMessage();
            Message m2 = conversation1.getLastMessage();
            if (m1 != null) {
                // The SDK sender flag is checked first, and the cached or custom-data flag from
                // isSelfSend is only consulted when it is false.
                conversationSelfSender = m1.isMessageSender() || isSelfSend(conversation);
            }
            if (m2 != null) {
                conversation1SelfSender = m2.isMessageSender() || isSelfSend(conversation1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.compare(conversationSelfSender, conversation1SelfSender);
    }

    /**
     * 是否需要特殊文字颜色
     */
    public static boolean specialTextColor(IMConversation conversation) {
        // Only the last element is inspected, matching what startParse previews; any missing link
        // in the chain returns false.
        if (conversation == null) return false;
        Message lastMessage = conversation.getLastMessage();
        if (lastMessage == null) return false;
        List<MessageBaseElement> baseElementList = lastMessage.getMessageBaseElements();
        if (baseElementList == null) return false;
        int size = baseElementList.size();
        if (size <= 0) return false;
        MessageBaseElement baseElement = baseElementList.get(size - 1);
        DomesticLog.info("缩略列表--消息类型--baseElement= " + baseElement);
        if (baseElement == null) return false;
        if (baseElement instanceof CustomElement) {
            byte[] data = ((CustomElement) baseElement).getData();
            if (data == null) return false;
            try {
                String custom = new String(data);
                if (custom.contains("businessID") && custom.contains("action")) {
                    JSONObject jsonObject = new JSONObject(custom);
                    // optInt returns 0 when the action is missing, so the key becomes e.g.
                    // "chatConfession_0"; a payload with businessID "chatConfession" and action 12
                    // builds "chatConfession_12" and returns true.
                    int action = jsonObject.optInt("action");
                    String businessID = jsonObject.optString("businessID") + "_" + action;
                    if (specialTextColorList.contains(businessID)) { // 需要变色了
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Null-safe bridge from a conversation to its last message for preview parsing.
     */
    private static String startParse(IMConversation conversation) {
        if (conversation == null) return "";
        Message message = conversation.getLastMessage();
        return startParse(message);
    }

    /**
     * 排序会话列表
     */
    public static void startSortConversation(List<IMConversation> list, int sortType) {
        try {
            // Sorts the caller's list in place. Pinned conversations always come first, then the
            // optional sortType key, then newest last-message time, then the larger order key.
            // Null entries compare equal to everything.
            list.sort((c1, c2) -> {
                if (c1 == null || c2 == null)
                    return 0;
                boolean isPinned1 = c1.isPinned();
                boolean isPinned2 = c2.isPinned();
                if (!isPinned1 && isPinned2) {
                    return 1;
                }
                if (isPinned1 && !isPinned2) {
                    return -1;
                }
                try {
                    Message m1 = null;
                    Message m2 = null;
                    // Mode 2 puts higher intimacy first; mode 3 puts online conversations first;
                    // modes 4 and 5 use sortConversation in opposite directions. Ties, and any
                    // other mode, fall through to time ordering.
                    if (sortType == 2) { // 此处不依赖消息时间
                        long intimacyNum1 = c1.getIntimacyNum();
                        long intimacyNum2 = c2.getIntimacyNum();
                        if (intimacyNum1 != intimacyNum2) {
                            return Long.compare(intimacyNum2, intimacyNum1);
                        }
                    } else if (sortType == 3) { // 此处不依赖消息时间
                        boolean online1 = c1.isOnline();
                        boolean online2 = c2.isOnline();
                        if (online1 != online2) {
                            return Boolean.compare(online2, online1);
                        }
                    } else if (sortType == 4) {
                        int result = sortConversation(c1, c2);
                        if (result != 0) {
                            return result;
                        }
                    } else if (sortType == 5) {
                        int result = sortConversation(c2, c1);
                        if (result != 0) {
                            return result;
                        }
                    }
                    m1 = c1.getLastMessage();
                    m2 = c2.getLastMessage();
                    long timeStamp1 = 0L, timeStamp2 = 0L;
                    if (m1 != null) {
                        timeStamp1 = m1.getTimestamp();
                    }
                    if (m2 != null) {
                        timeStamp2 = m2.getTimestamp();
                    }
                    // The activity helper row uses a time supplied by BusinessHelper instead of
                    // its message time, so it is placed by that value.
                    if (c1.getFixedType() == ConversationHeadType.ACTIVITY_HELPER) { /*活动小助手*/
                        timeStamp1 = BusinessHelper.getActivityHelperTime();
                    }
                    if (c2.getFixedType() == ConversationHeadType.ACTIVITY_HELPER) {
                        timeStamp2 = BusinessHelper.getActivityHelperTime();
                    }
                    // Time ordering is used only when at least one side has a non-zero time; when
                    // both are 0 (no messages), or when an exception occurs above, the order key
                    // decides.
                    if (timeStamp1 != 0L || timeStamp2 != 0L) {
                        return Long.compare(timeStamp2, timeStamp1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DomesticLog.flow("ConversationUtil_会话列表排序 异常timeStamp：" + e.getMessage());
                }
                try {
                    // Descending order key, e.g. keys 7 and 9 put the key-9 conversation first.
                    return Long.compare(c2.getOrderKey(), c1.getOrderKey());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    DomesticLog.flow("ConversationUtil_会话列表排序 异常OrderKey：" + e1.getMessage());
                }
                return 0;
            });
        } catch (Exception e) {
            e.printStackTrace();
            DomesticLog.flow("ConversationUtil_会话列表排序 异常：" + e.getMessage());
        }
    }


    public static void storeConversationAtInfo(Conversation conversation) {
        if (conversation.getConversationAtInfoList() == null) {
            return;
        }
        String conversationId = conversation.getGroupID();
        // Key format must match getConversationAtInfo, which reads the same group ID + "-AtInfo"
        // entry.
        String key = conversationId + "-AtInfo";
        List<Long> messageSeqs = DataUtil.getConversationAtSeqs(key);
        List<ConversationAtInfo> conversationAtInfoList = conversation.getConversationAtInfoList();
        boolean modified = false;
        for (int i = 0; i < conversationAtInfoList.size(); i++) {
            ConversationAtInfo atInfo = conversationAtInfoList.get(i);
            if ((atInfo.getAtType() == 2 || atInfo.getAtType() == 1)
                    && !messageSeqs.contains(atInfo.getAtMessageSequence())) {
                messageSeqs.add(atInfo.getAtMessageSequence());
                modified = true;
            }
        }
        if (modified) {
            DataUtil.saveConversationAtSeqs(key, messageSeqs);
        }
    }

    /**
     * 更新会话信息
     */
    public static TLDCIntimacyLevelInfo updateConversation(IMConversation conversation) {
        // Refreshes the display fields of a C2C conversation from the intimacy cache and per-user
        // flags, and returns the cache entry (or null) so callers can reuse it.
        if (conversation == null) {
            return null;
        }
        String userId = conversation.getC2cUserID();
        TLDCIntimacyLevelInfo intimacyLevelInfo = GuardManager.getInstance().queryIntimacyInfo(userId);
        PrefStore prefs = PrefStore.INSTANCE;
        // Same-city and cancelled-account flags are read from per-user preference keys, default
        // false, and are set whether or not intimacy info exists.
        boolean currIsSameCity = prefs.getBoolean(AppPrefs.INSTANCE.buildUserKey("key_same_city", conversation.getC2cUserID()), false);
        conversation.setSameCity(currIsSameCity);

        boolean cancelAccount = prefs.getBoolean(AppPrefs.INSTANCE.buildUserKey("key_others_cancellation", conversation.getC2cUserID()), false);
        conversation.setCancelAccount(cancelAccount);
        if (intimacyLevelInfo != null) {
            conversation.setUserCoverIcon(intimacyLevelInfo.getUserCoverIcon());
            conversation.setAvatar(intimacyLevelInfo.getAvatar());
            conversation.setNickname(intimacyLevelInfo.getNickname());
            conversation.setVip(intimacyLevelInfo.isVip());
            conversation.setSVip(intimacyLevelInfo.isSVip());
            conversation.setHasTalk(intimacyLevelInfo.hasTalk());
            conversation.setHasVideo(intimacyLevelInfo.hasVideo());
            conversation.setIntimacyNum(intimacyLevelInfo.getIntimacyNum());
            conversation.setGuardState(intimacyLevelInfo.getGuardState());
            conversation.setIntimacyName(intimacyLevelInfo.getIntimacyName());
            conversation.setIsHide(intimacyLevelInfo.isHide());
            conversation.setOnline(intimacyLevelInfo.isOnline());
            conversation.setHasVideoShow(intimacyLevelInfo.hasVideoShow());
            String intimacyTag = intimacyLevelInfo.getIntimacyTag();
            DomesticLog.info("隐身状态= " + intimacyLevelInfo.isHide());
            DomesticLog.info("获取亲密度 " + userId + "_" + intimacyTag);
            // The tag can only upgrade membership flags, never clear them. "svip" is checked first
            // because it also contains "vip": a tag "svip_x" sets only SVip, while "vip_x" sets
            // Vip.
            if (!TextUtils.isEmpty(intimacyTag)) {
                if (intimacyTag.contains("svip")) {
                    conversation.setSVip(true);
                } else if (intimacyTag.contains("vip")) {
                    conversation.setVip(true);
                }
            }
        } else {
            // Without cached info only guard state and intimacy name are reset; the other display
            // fields keep their previous values.
            conversation.setGuardState(0);
            conversation.setIntimacyName("");
        }
        conversation.setIntimacyLevelInfo(intimacyLevelInfo);
        return intimacyLevelInfo;
    }


    /**
     * By rule only the last element of a message is previewed. Plain media elements map to fixed
     * labels, text and custom elements get dedicated parsing, and any other element type or any
     * missing data gives "".
     */
    public static String startParse(Message message) {
        if (message == null) return "";
        List<MessageBaseElement> baseElementList = message.getMessageBaseElements();
        if (baseElementList == null) return "";
        int count = baseElementList.size();
        DomesticLog.info("当前消息的个数是：" + count);
        if (count <= 0) return "";
        MessageBaseElement baseElement = baseElementList.get(count - 1); /*规定，取最后一个*/
        DomesticLog.info("缩略列表--消息类型--baseElement= " + baseElement);
        if (baseElement == null) return "";
        // Serialised only so the element can be logged below; the JSON is not used for the result.
        String customContent = new Gson().toJson(baseElement);
        DomesticLog.info("自定义消息内容会话列表 start:" + baseElement.getElementType());
        DomesticLog.info("自定义消息内容会话列表 start:" + customContent);
        if (baseElement instanceof TextElement) {
            DomesticLog.info("自定义消息内容会话列表 text");
            return parseTextContent((TextElement) baseElement);
        }
        if (baseElement instanceof ImageElement) {
            return "[图片]";
        }
        if (baseElement instanceof SoundElement) {
            return "[语音]";
        }
        if (baseElement instanceof VideoElement) {
            return "[视频]";
        }
        if (baseElement instanceof CustomElement) {
            DomesticLog.info("自定义消息内容会话列表 custom");
            return parseCustomContent((CustomElement) baseElement, message);
        }
        DomesticLog.info("自定义消息内容会话列表 end");
        return "";
    }


    /**
     * 清除会话未读数
     */
    public static void cleanConversationUnreadMessageCount(String conversationId) {
        // Marks C2C messages of this conversation as read through the IM SDK. The call returns
        // immediately, and the outcome is only logged from the callback.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DomesticLog.flow(TAG + "设置已读成功" + conversationId);
            }

            @Override
            public void onError(int code, String desc) {
                DomesticLog.flow(TAG + "设置已读失败" + conversationId + "  code:" + code + "   desc:" + desc);
            }
        });
    }

    /**
     * Returns the @ sequences stored by storeConversationAtInfo for this group.
     */
    public static List<Long> getConversationAtInfo(Conversation conversation) {
        String conversationID = conversation.getGroupID();
        String key = conversationID + "-AtInfo";
        return DataUtil.getConversationAtSeqs(key);
    }

    /**
     * Maps the combined @ type to a bracketed digest shown before the preview; type 0 gives an
     * empty string.
     */
    public static String getConversationAtInfoDigest(Conversation conversation) {
        String atInfoDigest = "";
        switch (getAtInfoType(conversation)) {
            case 3:
                atInfoDigest = "[@所有人][有人@我]";
                break;
            case 2:
                atInfoDigest = "[@所有人]";
                break;
            case 1:
                atInfoDigest = "[有人@我]";
                break;
            case 0:
                atInfoDigest = "";
                break;
        }
        return atInfoDigest;
    }

}
