/*
 * Turns incoming IM push messages into system notifications for chat text (type 1), incoming calls
 * (type 2) and type 3 messages, each opening an app screen through a PendingIntent. onPushReceived
 * drops messages with a missing sender or text, and app states where no notification should
 * appear. It also withdraws a ringing call notification when a missed-call text arrives, then
 * posts showNotification to the main thread one second later. showNotification re-checks app
 * state, picks the title, body, target intent and ring by message type, and posts the notification
 * keyed by the sender's numeric id. The static notificationManager and callingMsg fields, filled
 * while a call is shown, are what cancelCallNotification later uses to remove it.
 */
package app.jallalix;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.jaltavel.baselibrary.bean.TLDCTipsHrefListBean;

import com.blankj.utilcode.util.CollectionUtils;

import app.manager.ActivityStateTracker;
import app.manager.CallRingPlayer;

import app.config2.AppConfig3;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.UserConfig;

import org.greenrobot.eventbus.EventBus;

import event.CallActionEvent;

import zyxd.fish.chat.ui.SingleChatActivity;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.ui.activity.RechargeActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.IMFunc;
import zyxd.ycm.live.utils.StatisticActivityLifecycleCallback;

/**
 * 聊天推送通知器
 * 仅负责：基于推送场景构建并显示系统通知
 */
public class ChatPushNotifier {
    /**
     * Set each time showNotification posts a notification and cleared by cancelCallNotification;
     * together with callingMsg it decides whether a call notification can still be cancelled.
     */
    private static NotificationManager notificationManager;
    private static ChatPushNotifier instance;
    /**
     * Last incoming-call message shown; its user id is the notification id that
     * cancelCallNotification removes.
     */
    private static TLCFImMsgInfo callingMsg;
    private static boolean isCalling = false;

    public static ChatPushNotifier getInstance() {
        if (instance == null) {
            synchronized (ChatPushNotifier.class) {
                instance = new ChatPushNotifier();
            }
        }
        return instance;
    }

    /**
     * Shared by createChannel and both builders; on Android O and later the channel's importance,
     * not the builder priority, governs how the notification is presented.
     */
    private static final String CHANNEL_ID = "fish_chat_push";

    /**
     * Acts only on API 26 and later, where channels exist; creating a channel whose id already
     * exists does not reset its settings, so this can run before every notification.
     */
    private void createChannel(NotificationManager nm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setShowBadge(true);
            nm.createNotificationChannel(channel);
        }
    }

    public void onPushReceived(final Context context, final TLCFImMsgInfo msg) {
        if (msg == null) {
            return;
        }
        // Type 3 messages may arrive without a user id; every other type needs one, because the id
        // becomes the notification id and the chat or call target.
        if (msg.getMsgType() != 3 && TextUtils.isEmpty(msg.getUserId())) {
            DomesticLog.flow("消息推送解析 不推送空用户id");
            return;
        }
        if (TextUtils.isEmpty(msg.getMsg())) {
            DomesticLog.flow("消息推送解析 不推送空用户消息");
            return;
        }
        // The method returns here when the tracker reports the app in background, and again when
        // the chat page is open; only messages that pass both checks are scheduled.
        boolean isBackground = ActivityStateTracker.isAppInBackground();
        DomesticLog.flow("当前提示消息类型：是否在前台：" + isBackground);
        if (isBackground) {
            DomesticLog.flow("当前提示消息类型：前台不展示");
            return;
        }
        boolean onChatPage = AppConfig3.isOnChatPage;
        DomesticLog.flow("当前提示消息类型：是否在聊天页面："+onChatPage);
        if (onChatPage) {
            DomesticLog.flow("当前提示消息类型：聊天页不展示");
            return;
        }
        DomesticLog.flow("当前提示消息类型：isOnChat:" + AppConfig3.isOnChatPage);
        DomesticLog.flow("当前提示消息类型：" + msg.getMsgType() + " isCallIng:" + isCalling + "_" + Thread.currentThread().getName());
        // 未接通话消息：取消来电通知
        String msgContent = msg.getMsg();
        // A missed-call text means the call is over, so the ringing call notification is withdrawn
        // at once, before the delayed notification for this text is posted.
        if (!TextUtils.isEmpty(msgContent) && (msgContent.contains("未接视频通话") || msgContent.contains("未接语音通话"))) {
            cancelCallNotification();
        }
        // The notification is built one second later on the main thread; showNotification checks
        // app state again then, so a change during the delay can still suppress it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                showDelayed(context, msg);
            }
        }, 1000);
    }

    private void showDelayed(Context context, TLCFImMsgInfo msg) {
        showNotification(context, msg, false);
    }

    private void showNotification(Context context, TLCFImMsgInfo msg, boolean forceIgnoreCheck) {
        String name = msg.getSenderName();
        int msgType = msg.getMsgType();
        // 这些品牌的文本消息不走此通知
        boolean os = IMFunc.isBrandHuawei() || IMFunc.isBrandXiaoMi() || IMFunc.isBrandOppo() || IMFunc.isBrandVivo() || IMFunc.isBrandHonor();
        // Two gates apply: this one requires the lifecycle callback's inBackground flag, while the
        // check after the switch drops the message if the state tracker reports background; a
        // notification appears only when both allow it.
        if (!StatisticActivityLifecycleCallback.inBackground) {
            return;
        }
        // On these brands, chat text gets no notification from here; calls and type 3 messages
        // still do.
        if (os && msgType == 1) return;
        String title;
        String body;
        Intent intent = null;
        switch (msgType) {
            // Chat text uses the sender name as title, opens MainActivity with the chat target and
            // fires ring event 2.
            case 1: {
                title = name;
                body = msg.getMsg();
                intent = buildChatIntent(context, msg);
                CallRingPlayer.getInstance().onRingEvent(context, 2);
                break;
            }
            case 2: {
                // When the incoming-call setting is off, nothing is shown; otherwise the message
                // is kept in callingMsg and its user in AppConfig3.callingUserId, so a later
                // missed-call text can cancel it.
                if (!AppConfig3.incomingCallNotifyEnabled) return;
                title = "";
                body = msg.getMsg();
                callingMsg = msg;
                intent = buildAnswerIntent(context, msg);
                DomesticLog.flow("来电消息处理 通知栏响铃");
                AppConfig3.callingUserId = msg.getUserId();
                break;
            }
            // The target screen is chosen from the message url, and ring event 3 is fired.
            case 3: {
                title = name;
                body = msg.getMsg();
                intent = buildVoiceCallIntent(context, msg);
                CallRingPlayer.getInstance().onRingEvent(context, 3);
                break;
            }
            // Any other type is dropped without a notification.
            default: {
                title = "";
                body = "";
                intent = null;
                return;
            }
        }

        if(ActivityStateTracker.isAppInBackground()){
            return;
        }

        // 处理 Html 标签
        CharSequence charSequence = !TextUtils.isEmpty(body) ? Html.fromHtml(body) : body;
        // Using the sender's numeric id as notification id means a newer message from the same
        // sender replaces the older one, and cancelCallNotification can remove a call by the same
        // id.
        int i = AppUtil.toInt(msg.getUserId());
        DomesticLog.flow("通知栏消息 推送："+body);
        // With request code 0 and no flags, an existing PendingIntent whose Intent matches would
        // be reused; the time-based action each builder sets makes every Intent distinct, so the
        // new extras reach the activity.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131755008");
        DomesticLog.flow("通知栏消息 推送：uri "+soundUri);
        // Also stored in the static field, so cancelCallNotification can reach the call
        // notification later.
        NotificationManager manager = notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(manager); // 确保渠道存在
        // Calls (type 2) come here, because they set an empty title.
        if (TextUtils.isEmpty(title)) {
            // Priority 1 is high, one step below the maximum used for titled notifications.
            androidx.core.app.NotificationCompat.Builder builder=new androidx.core.app.NotificationCompat.Builder(context, CHANNEL_ID)
                    .setChannelId(CHANNEL_ID)
                    .setSound(soundUri)
                    .setContentText(charSequence)
                    .setContentIntent(pi)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setPriority(1)
                    .setAutoCancel(true)
                    .setCategory("IM")
                    .setBadgeIconType(1);
            manager.notify(i, builder.build());
        } else {
            manager.notify(i, new androidx.core.app.NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSound(soundUri)
                    .setChannelId(CHANNEL_ID).
                    setContentTitle(title)
                    .setContentText(charSequence)
                    .setContentIntent(pi)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setCategory("IM")
                    .setAutoCancel(true)
                    .setBadgeIconType(1).build());
        }
    }

    /**
     * 取消来电通知
     */
    private void cancelCallNotification() {
        // Both the manager and the recorded call are required. Both are reset after
        // cancelling, so repeated calls do nothing until a new call is recorded.
        if (notificationManager != null && callingMsg != null) {
            // The ringing is stopped, the stored calling info is cleared and a CallActionEvent
            // with code 5 is posted for the caller before the notification itself is cancelled.
            DomesticLog.flow("语音电话消息：对方来电 取消通知：" + callingMsg.getUserId() + " " + callingMsg.getSenderName());
            // 停止 call ring 响铃
            CallRingPlayer.getInstance().clearRinging();
            UserConfig.INSTANCE.setNotifyCallingInfo("");
            EventBus.getDefault().post(new CallActionEvent(callingMsg.getUserId(), 5));
            int i = AppUtil.toInt(callingMsg.getUserId());
            notificationManager.cancel(i);
            notificationManager = null;
            callingMsg = null;
        }
    }

    /**
     * The screen is picked by keywords in the url, tested in the order homePage, chatPage,
     * rechargePage, userInfoPage, so a url containing both chatPage and rechargePage opens
     * SingleChatActivity. An empty or unmatched url falls back to MainActivity, and every target
     * gets the same single-chat extras.
     */
    private Intent buildVoiceCallIntent(Context context, TLCFImMsgInfo msg) {
        DomesticLog.flow("语音电话消息：对方来电 push系统");
        Intent intent = null;
        String url = msg.getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("homePage")) {
                intent = new Intent(context, MainActivity.class);
            } else if (url.contains("chatPage")) {
                intent = new Intent(context, SingleChatActivity.class);
            } else if (url.contains("rechargePage")) {
                intent = new Intent(context, RechargeActivity.class);
            } else if (url.contains("userInfoPage")) {
                intent = new Intent(context, PersonaHomeActivity.class);
                intent.putExtra("userId", CommonUtil.parseUserId(msg.getUserId()));
            }
        }
        if (intent == null) {
            intent = new Intent(context, MainActivity.class);
        }
        ChatInfo info = new ChatInfo();
        info.setId(String.valueOf(msg.getUserId()));
        info.setChatName(msg.getSenderName());
        info.setType(1);
        intent.putExtra("chat_info", info);
        intent.putExtra("fromPage", "notify");
        intent.putExtra("myselfId", msg.getMyselfId());
        // Only the first href entry is passed on.
        if (CollectionUtils.isNotEmpty(msg.getContentHrefList())) {
            TLDCTipsHrefListBean hrefListBean = msg.getContentHrefList().get(0);
            DomesticLog.flow("当前提示消息跳转类型：contentHrefList:" + hrefListBean.toString());
            intent.putExtra("content_href", hrefListBean);
        }
        DomesticLog.flow("当前用户的id:" + msg.getUserId());
        intent.setAction("" + System.currentTimeMillis());
        // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK discards
        // the existing task so the target opens fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private Intent buildChatIntent(Context context, TLCFImMsgInfo msg) {
        DomesticLog.flow("语音电话消息：对方来电 push文案");
        Intent intent = new Intent(context, MainActivity.class);
        ChatInfo chatInfo = new ChatInfo();
        // A group message targets the group id with type 2; otherwise the sender's id with type 1.
        if (!TextUtils.isEmpty(msg.getGroupId())) {
            chatInfo.setId(msg.getGroupId());
            chatInfo.setType(2);
        } else {
            chatInfo.setId(String.valueOf(msg.getUserId()));
            chatInfo.setType(1);
        }
        chatInfo.setChatName(msg.getSenderName());
        intent.putExtra("userId", msg.getUserId());
        intent.putExtra("groupId", msg.getGroupId());
        intent.putExtra("userName", msg.getSenderName());
        intent.putExtra("myselfId", msg.getMyselfId());
        intent.putExtra("chat_info", chatInfo);
        intent.putExtra("fromPage", "notify");
        intent.setAction("" + System.currentTimeMillis());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Unlike the other builders, this sets no task flags; it also saves the message as the pending
     * call, which checkAndStartCall later reads.
     */
    private Intent buildAnswerIntent(Context context, TLCFImMsgInfo msg) {
        DomesticLog.flow("语音电话消息：对方来电 push通话");
        DomesticLog.flow("启动AnswerActivity 3");
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("user_avatar", msg.getIcoUrl());
        i.putExtra("user_nick", msg.getSenderName());
        i.putExtra("user_id", msg.getUserId());
        i.putExtra("video_type", msg.getCallType());
        i.putExtra("fromPage", "notify");
        i.putExtra("enter_time", System.currentTimeMillis());
        i.setAction("" + System.currentTimeMillis());
        i.putExtra("gender", msg.getGender());
        i.putExtra("myselfId", msg.getMyselfId());

        // 保存来电信息，供之后校验启动通话
        CommonUtil.setPendingCallInfo(msg);
        return i;
    }

    /**
     * Does nothing unless a pending call was saved; otherwise it clears the notify-calling info
     * and opens the answer screen with that message.
     */
    public void checkAndStartCall() {
        DomesticLog.flow("音视频消息_校验");
        TLCFImMsgInfo info = CommonUtil.getPendingCallInfo();
        if (info != null) {
            DomesticLog.flow("语音电话消息：对方来电 校验启动通话");
            UserConfig.INSTANCE.setNotifyCallingInfo("");
            AppUtil.startAnswerActivity(info);
        }
    }

    /**
     * Removes every notification of the app, not only those posted here; nothing happens when no
     * context is available.
     */
    public void cancelAll() {
        Context context = AppUtil.getContext();
        if (context != null) {
            androidx.core.app.NotificationManagerCompat notificationManager = androidx.core.app.NotificationManagerCompat.from(context);
            notificationManager.cancelAll();
        }
    }

    /**
     * Clears the stored calling info even when no context is available, then cancels the given id,
     * which for notifications from this class is the sender's numeric id.
     */
    public void cancelNotification(int i) {
        UserConfig.INSTANCE.setNotifyCallingInfo("");
        Context context = AppUtil.getContext();
        if (context != null) {
            androidx.core.app.NotificationManagerCompat notificationManager = androidx.core.app.NotificationManagerCompat.from(context);
            notificationManager.cancel(i);
        }
    }

    /**
     * Private, so instances come only through getInstance.
     */
    private ChatPushNotifier() {
    }
}
