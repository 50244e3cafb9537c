/*
 * Turns an incoming IM SDK message into a local notification record or a new-message tone. parser
 * is the entry point. It drops null, self-sent, group, stale and empty messages, reads content
 * from the first element, then either plays the tone through newMsgRing or routes the message by
 * element type. Custom payloads pass through parseCustomMsg to the system, chat, friend-online or
 * call parsers. Each of these builds a TLCFImMsgInfo in one of the startPush methods and hands it
 * to ImMsgCallbackHolder.dispatchImMsg. The methods are static and keep no state of their own;
 * only the same-city flag is written, to PrefStore.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.MessageOfflinePushInfo;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.jaltavel.baselibrary.bean.TLDCSystemMsg;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.manager.ActivityStateTracker;
import app.manager.CallRingPlayer;
import app.manager.ImMsgCallbackHolder;

import app.config2.AppConfig2;
import app.config2.AppPrefs;
import app.config2.ActivityManager2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.PrefStore;

import parser.MsgParser;

import zyxd.fish.chat.data.bean.TLCFCallBean;

public class NotifyManager {

    private static final String TAG = "消息推送解析：";

    /**
     * Text elements yield their text; every other element goes to customContent, so images and
     * sounds come back as an empty string and only custom elements carry a payload.
     */
    public static String getContent(Message msg, MessageBaseElement messageElem) {

        if (messageElem instanceof TextElement) {
            return ((TextElement) messageElem).getTextContent();
        } else {
            return customContent(msg, messageElem);
        }
    }

    private static String customContent(Message msg, MessageBaseElement messageElem) {
        if (msg == null) {
            return "";
        }
        if (messageElem instanceof CustomElement) {
            CustomElement customElem = (CustomElement) messageElem;
            byte[] data = customElem.getData();
            if (data != null && data.length > 0) {
                // Decoded with the platform default charset; a null or empty byte array falls
                // through to the empty string.
                String content = new String(data);
                DomesticLog.info(TAG + "自定义消息内容：" + content);
                return content;
            }
        }
        return "";
    }

    /**
     * Plays the tone (event 1 on the current activity) only for one-to-one messages from senders
     * other than notify_tips_new, when the sound setting is on and at least one message is unread;
     * an unreadCount of 0 is logged but stays silent.
     */
    private static void newMsgRing(Message msg, long unreadCount) {
        // no ring while the chat page is open
        if (ActivityStateTracker.isInCallPage("ChatActivity")) {
            return;
        }

        String senderID = msg.getSenderUserID();
        if ("notify_tips_new".equals(senderID)) {
            DomesticLog.flow("通知栏消息 好友上线消息不提示");
            return;
        }
        String groupId = msg.getGroupID();
        if (!TextUtils.isEmpty(groupId)) {
            return;
        }

        boolean hasPrompt = CommonUtil.isSoundPromptOn();
        if (hasPrompt) {

            DomesticLog.flow("通知栏消息 消息声音提示,未读数:"+unreadCount);
            if (unreadCount > 0) {
                CallRingPlayer.getInstance().onRingEvent(ActivityManager2.getCurrentAppCompat(), 1);
            }
        }
    }

    /**
     * Checks run in order and stop at the first match. Friend-online and gift payloads push and
     * return, while a SameCity payload only marks the sender and then falls through to
     * parseMsgCall, as any other payload does.
     */
    private static void parseChatMsg(Message imMsg, String content) {
        if (content.contains("亲密好友上线了")) {
            DomesticLog.info(TAG+"push friend login");
            parseFriendOnline(content);
            return;
        } else if (content.contains("chatGift")) {
            // 礼物提示
            DomesticLog.info(TAG+"push gift");
            startPushTextMsg(imMsg, "[礼物]");
            return;
        } else if (content.contains("SameCity")) {
            String userId = imMsg.getSenderUserID();
            if (!TextUtils.isEmpty(userId)) {
                AppPrefs appPrefs = AppPrefs.INSTANCE;
                // The key is built from the sender id, so the flag is kept per user.
                String key = appPrefs.buildUserKey("key_same_city", userId);
                PrefStore.INSTANCE.putBoolean(key, true);
            }
        }

        parseMsgCall(imMsg, content);
    }

    /**
     * A payload counts as a system message when it contains background_push or comes from the
     * administrator account. Administrator content that is not JSON therefore reaches
     * parseSystemMsg, where the JSON failure is caught and nothing is pushed.
     */
    private static void parseCustomMsg(Message imMsg, String content) {
        if (content.contains("background_push")
                || TextUtils.equals("administrator", imMsg.getSenderUserID())) {
            DomesticLog.info(TAG+"message parse system info");
            parseSystemMsg(imMsg, content);
        }else {
            DomesticLog.info(TAG+"message parse custom info");
            parseChatMsg(imMsg, content);
        }
    }

    /**
     * optString gives an empty string for a missing key, so a payload without username still
     * pushes, with an empty name; malformed JSON is logged and dropped.
     */
    private static void parseFriendOnline(String content) {
        try {
            JSONObject data = new JSONObject(content);
            String userId = data.optString("userId"); // 人id
            String username = data.optString("username"); // 昵称

            String pushContent = "你的亲密好友" + username + "上线了！";
            String senderName = "亲密好友上线啦";
            startPushFriendTextMsg(userId, pushContent, senderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A payload MsgParser cannot read as a call falls back to the offline push description as
     * plain text, so custom content that is not a call still pushes whatever description the
     * sender attached.
     */
    private static void parseMsgCall(Message msg, String content) {
        TLCFCallBean bean = MsgParser.parseCall(content);
        if (bean == null) {
            DomesticLog.info(TAG+"call info null");
            if (msg.getOfflinePushInfo() != null) {
                startPushTextMsg(msg, msg.getOfflinePushInfo().getDescription());
            }
            return;
        }

        // Skips calls this account started, comparing the numeric user id as a string with the
        // inviter field.
        if (String.valueOf(AppConfig2.INSTANCE.getMUserId()).equals(bean.getInviter())) {
            return;
        }

        int callType = bean.getCalledType();
        String type = "视频";
        // Call types 1 and 3 get the voice label; every other value, such as 0 or 2, keeps the
        // video label.
        if (callType == 1 || callType == 3) {
            type = "语音";
        }

        // Event types other than 0, 2 and 3, for example 1, leave this empty, so the final check
        // sends nothing.
        String pushContent = "";

        DomesticLog.info(TAG+"call event type:" + bean.getEventType());
        if (bean.getEventType() == 0) {
            // 对方来电
            DomesticLog.info(TAG+"对方来电");
            pushContent = "邀请你" + type + "通话";
        }

        if (bean.getEventType() == 2) {
            // 对方来电取消
            DomesticLog.info(TAG+"对方来电取消");
            pushContent = "[未接" + type + "通话]";
        }

        if (bean.getEventType() == 3) {
            // 对方来电超时
            DomesticLog.info(TAG+"对方来电超时");
            pushContent = "[未接" + type + "通话]";
        }

        if (!TextUtils.isEmpty(pushContent)) {
            startPushCallMsg(msg, pushContent, callType);
        }
    }

    /**
     * Builds a type-3 notice whose title and text come from the message's offline push info rather
     * than from the payload; without a description nothing is sent. The payload supplies jumpUrl
     * and userId. It is parsed a second time with Gson into TLDCSystemMsg only to copy the content
     * link list from its body.
     */
    private static void parseSystemMsg(Message imMsg, String content) {

        try {
            JSONObject data = new JSONObject(content);
            String url = data.optString("jumpUrl");
            String userId = data.optString("userId");
            MessageOfflinePushInfo pushInfo = imMsg.getOfflinePushInfo();
            String pushContent = "";
            String pushTitle = "";
            if (pushInfo!=null){
                pushTitle = pushInfo.getTitle();
                pushContent = pushInfo.getDescription(); // 消息内容
            }

            if (TextUtils.isEmpty(pushContent)) {
                DomesticLog.info(TAG+"parseSystemMsg pushContent=null");
                return;
            }

            TLDCSystemMsg tldcSystemMsg = new Gson().fromJson(content,TLDCSystemMsg.class);

            DomesticLog.info(TAG+"系统消息推送内容parseSystemMsg pushTitle："+pushTitle);
            DomesticLog.info(TAG+"系统消息推送内容parseSystemMsg pushContent："+pushContent);
            String senderName = pushTitle;
            startPushSystemTextMsg(pushContent, userId, url, senderName,tldcSystemMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void parseTextMsg(Message msg, String content) {
        if (!TextUtils.isEmpty(content)) {
            startPushTextMsg(msg, content);
        }
    }

    public static void parser(Message msg, long unreadCount) {
        DomesticLog.flow(TAG+"开始");
        if (msg == null) {
            DomesticLog.info(TAG+"message null");
            return;
        }

        if (msg.isMessageSender() || !TextUtils.isEmpty(msg.getGroupID())) {
            DomesticLog.info(TAG+"message isSelf");
            return;
        }

        // Timestamps are compared in seconds: any value whose decimal form is not 10 digits is
        // taken as milliseconds and divided by 1000, so a 13-digit value becomes 10 digits.
        long time = msg.getTimestamp();
        long currTime = System.currentTimeMillis() / 1000;
        if (String.valueOf(time).length() != 10) {
            time = time / 1000;
        }

        // Only messages younger than 10 seconds go on: a message sent at second t passes a check
        // at t+9 and is dropped at t+10. A timestamp ahead of the clock gives a negative gap and
        // passes.
        if ((currTime - time) >= 10) {
            DomesticLog.info(TAG+"message not live");
            return;
        }

        List<MessageBaseElement> messageElementList = msg.getMessageBaseElements();
        if (messageElementList == null || messageElementList.size() == 0) {
            DomesticLog.info(TAG+"message null");
            return;
        }
        // Only the first element decides the notification; any later elements of the message are
        // ignored.
        MessageBaseElement messageElem = messageElementList.get(0);
        if (messageElem == null){
            return;
        }
        String content = getContent(msg, messageElem);
        DomesticLog.flow("后台推送消息内容："+content);
        // Quick-match and Get_Media payloads are silenced before either branch, so they get
        // neither the tone nor a push.
        if (content != null && (content.contains("QUICK_MATCH_PUSH")||content.contains("Get_Media"))) {
            return;
        }

        // The tracker answers true while a page is in front (it is false once the page shown last was paused), as
        // ChatPushNotifier reads it too: then only the tone plays.
        if (ActivityStateTracker.isAppInBackground()) {
            DomesticLog.info(TAG+"message onFront");
            newMsgRing(msg, unreadCount);
            return;
        }

        String senderUserId = msg.getSenderUserID();
        // A second self check compares the sender id with the id CommonUtil reports, apart from
        // the isMessageSender test above.
        if (!TextUtils.isEmpty(senderUserId) && senderUserId.equals(CommonUtil.getSelfUserId())) {
            DomesticLog.info(TAG+"message sender isSelf");
            return;
        }
        DomesticLog.flow("后台推送消息内容,推送者："+senderUserId);
        if (messageElem instanceof TextElement) {
            DomesticLog.info(TAG+"push text");
            TextElement txtElem = (TextElement) messageElem;
            parseTextMsg(msg, txtElem.getTextContent());
        } else if (messageElem instanceof ImageElement) {
            DomesticLog.info(TAG+"push image");
            // 图片提示
            startPushTextMsg(msg, "[图片]");
        } else if (messageElem instanceof SoundElement) {
            DomesticLog.info(TAG+"push voice");
            // 语音提示
            startPushTextMsg(msg, "[语音]");
        } else {
            // Custom elements with no bytes reach here as an empty string and are dropped.
            if (TextUtils.isEmpty(content)) {
                DomesticLog.info(TAG+"message content is empty");
                return;
            }
            parseCustomMsg(msg, content);
        }
    }

    /**
     * Call notices use message type 2, carry the call type and put the sender nickname in front of
     * the text, giving for example the nickname followed by 邀请你语音通话.
     */
    private static void startPushCallMsg(Message chatMessageBean, String content, int callType) {
        TLCFImMsgInfo info = new TLCFImMsgInfo();
        String nickName = chatMessageBean.getNickName();
        String senderUserId = chatMessageBean.getSenderUserID();
        info.setUserId(senderUserId);
        info.setMsgType(2);
        info.setCallType(callType);
        String MsgNotificationStr = nickName + content;
        info.setMsg(MsgNotificationStr);
        info.setMsgTimeStamp(chatMessageBean.getTimestamp());
        info.setMyselfId(CommonUtil.getMyselfId());
        DomesticLog.flow("消息推送：" + senderUserId + " " + nickName + " " + content + " ");
        ImMsgCallbackHolder.dispatchImMsg(info);
    }


    /**
     * Friend-online notices use type 1 like plain text, but take the user id from the payload and
     * a fixed sender title, and set no timestamp.
     */
    private static void startPushFriendTextMsg(String userId, String msg, String senderName) {
        TLCFImMsgInfo info = new TLCFImMsgInfo();
        info.setUserId(userId);
        info.setMsgType(1);
        info.setMsg(msg);
        info.setSenderName(senderName);
        info.setMyselfId(CommonUtil.getMyselfId());
        DomesticLog.flow("消息推送：" + userId + " " + senderName + " " + msg + " ");
        ImMsgCallbackHolder.dispatchImMsg(info);
    }

    /**
     * The content link list is copied only when Gson produced both the object and its body;
     * otherwise the notice goes out without links.
     */
    private static void startPushSystemTextMsg(String msg, String userId, String url,String senderName,TLDCSystemMsg tldcSystemMsg) {
        TLCFImMsgInfo info = new TLCFImMsgInfo();
        info.setUserId(userId);
        info.setMsgType(3);
        info.setUrl(url);
        info.setMsg(msg);
        info.setSenderName(senderName);
        info.setMyselfId(CommonUtil.getMyselfId());
        if (tldcSystemMsg!=null){
            if (tldcSystemMsg.getBody()!=null){
                info.setContentHrefList(tldcSystemMsg.getBody().getContentHrefList());
            }
        }
        DomesticLog.flow("消息推送 开始推送系统信息：startPushSystemTextMsg" + userId + "  " + msg + " " + url);
        ImMsgCallbackHolder.dispatchImMsg(info);
    }

    /**
     * Plain text notices use type 1, with the sender nickname as title and the given description
     * as body. They carry the message's raw timestamp, not the seconds value parser computed.
     */
    private static void startPushTextMsg(Message chatMessageBean, String msgDesc) {
        TLCFImMsgInfo info = new TLCFImMsgInfo();
        String nickName = chatMessageBean.getNickName();
        String senderUserId = chatMessageBean.getSenderUserID();
        String groupId = chatMessageBean.getGroupID();
        info.setGroupId(groupId);
        info.setUserId(senderUserId);
        info.setMsgType(1);
        String MsgNotificationStr = msgDesc;
        info.setMsg(MsgNotificationStr);
        info.setSenderName(nickName);
        info.setMsgTimeStamp(chatMessageBean.getTimestamp());
        info.setMyselfId(CommonUtil.getMyselfId());
        DomesticLog.flow(TAG+"消息推送：" + senderUserId + " " + nickName + " " + msgDesc + " ");
        ImMsgCallbackHolder.dispatchImMsg(info);
    }
}
