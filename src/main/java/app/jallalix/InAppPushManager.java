/*
 * Shows a short banner at the top of the current activity when a conversation update arrives.
 * onConversationReceived applies a global switch and the checks in shouldSkipConversation, then
 * moves to the main thread if needed and waits through ActivityManager2.navigateBackWhenReady for
 * an activity. showIfAllowed rejects finishing or excluded activities, and showBanner then fills
 * the layout for either a user or a system conversation, slides it in and schedules a two-stage
 * hide. The singleton holds the pending hide task, and the static slide animations are shared;
 * clearState cancels both, and a swipe or tap on the banner dismisses it early.
 */
package app.jallalix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import chat.ChatActions;

import com.bdxunyou.yikuo.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationUtil;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.SystemConversationManager;
import com.tencent.imsdk.message.Message;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.Arrays;
import java.util.List;

import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ImageLoader;

import zyxd.fish.chat.data.bean.TLCFFateAngelBean;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

public class InAppPushManager {

    /**
     * Set lazily to 104dp in pixels by the first showBanner and then kept; the animations take the
     * value that is current when they are built.
     */
    private static int slideDistance = 0; // 推送的滑动动画位置
    /**
     * Built by initAnimations and set to null by clearState, so the next banner after a full hide
     * rebuilds them.
     */
    private static AnimationSet slideInAnim; // 显示出来的动画
    private static AnimationSet slideOutAnim;// 消失动画

    /**
     * Reset on each showBanner, and set when the peer id parses to 0. The swipe callback reads
     * this field when it fires, not when it was bound.
     */
    private boolean isSystemConversation = false;// 是否是系统会话消息
    /**
     * Holds whichever hide stage is pending, either the slide-out starter or the final removal, so
     * that one removeCallbacks call can cancel either stage.
     */
    private Runnable hideRunnable;// 定时隐藏横幅的任务
    private final String logTag = "IMPushInAppManager_";

    // 添加私有静态实例
    private static InAppPushManager instance;
    // 需要展示进行计时的页面
    private List<String> showIntervalActivities = Arrays.asList(
            "PersonaHomePage2",// 用户主页
            "EditMyInfoActivity", // 编辑资料
            "PersonaHomePage3Own", // 本人中心
            "SignTrueLoveActivity", // 个性签名
            "AlbumOwnActivity", // 本人相
            "VipMemberCenterActivity", // vip中心界面
            "NotifyMsgPage" // 通知消息
    );

    // 某些页面禁止弹框
    private List<String> excludedActivities = Arrays.asList(
            "SingleChatActivity",
            "AnswerActivity",
            "ActivityCall",
            "RealPersonVerifySubmitActivity",
            "RealPersonVerifyActivity",
            "RegisterPageStyle2"
    );

    // 私有构造函数，防止外部实例化
    private InAppPushManager() {
    }

    /**
     * 判断是否需要跳过会话
     * @param conversation 会话对象
     * @return true表示需要跳过
     */
    private boolean shouldSkipConversation(Conversation conversation) {
        // A null conversation, or one with no last message, has nothing to show.
        if (conversation == null) {
            return true;
        }

        Message message = conversation.getLastMessage();
        if (message == null) {
            return true;
        }

        String conversationId = conversation.getConversationKey().getConversationID();
        DomesticLog.flow(logTag + "sender：" + conversationId + "_类型：" + message.getMessageType() + "_");
        DomesticLog.flow(logTag + "时间戳：" + message.getTimestamp() + "_当前时间：" + System.currentTimeMillis());

        // 这个是自己发送的消息
        if (message.isMessageSender()) {
            // Messages this device sent itself never raise a banner.
            DomesticLog.flow(logTag + "消息发送方不展示");
            return true;
        }

        // 检查消息发送时间
        long timestamp = message.getTimestamp();
        // A 10-digit timestamp is taken as seconds and compared with the current time in seconds;
        // any other length is taken as milliseconds and the age is converted to seconds.
        if(String.valueOf(timestamp).length() == 10){
            timestamp = System.currentTimeMillis() / 1000 - timestamp;
        }else{
            // Example for a 13-digit millisecond stamp: an age of 3999 ms becomes 3 s through
            // integer division and passes, while 4500 ms becomes 4 s and is skipped.
            timestamp = (System.currentTimeMillis() - timestamp) / 1000;
        }
        DomesticLog.flow(logTag + "消息发送间隔：" + timestamp);
        // Only whole seconds count, so an age of up to 3 s shows and 4 s or more is dropped. A
        // stamp ahead of the local clock gives a negative age, which passes.
        if (timestamp > 3L) {
            DomesticLog.flow(logTag + "消息超时不展示");
            return true;
        }

        // 配置项关闭时不展示
        if (!AppConfig3.conversationPushEnabled) {
            DomesticLog.flow(logTag + "会话列表不展示");
            return true;
        }

        // 未读数为0不展示
        if (conversation.getUnreadMessageCount() <= 0L) {
            DomesticLog.flow(logTag + "会话列表不展示,未读数为 0");
            return true;
        }

        // 判断当前会话是否是 非成员
        // 过滤掉非用户消息
        if (CommonUtil.parseUserId(conversation.getC2cUserID()) == 0L && !TextUtils.equals(conversationId, "administrator")) {
            // A peer id that parses to 0 counts as a non-user, except for the conversation whose
            // ID is "administrator". That one goes on and is later treated as a system
            // conversation.
            DomesticLog.flow(logTag + "非用户消息不展示");
            return true;
        }
        // 过滤自己的消息
        if (TextUtils.equals(conversation.getC2cUserID(), String.valueOf(CommonUtil.getSelfUserId()))) {
            // The C2C user id is compared as a string with the current user's numeric id.
            DomesticLog.flow(logTag + "自己的消息不展示");
            return true;
        }

        return false;
    }

    /**
     * 检查当前Activity是否被排除
     * @param activity 目标Activity
     * @param conversation 会话对象
     * @return true表示被排除
     */
    private boolean isActivityExcluded(Activity activity, Conversation conversation) {
        // Only the simple class name is used, so the lists below match any class with that name in
        // any package.
        String activityName = activity.getClass().getSimpleName();

        // 处理系统会话
        if (CommonUtil.parseUserId(conversation.getC2cUserID()) == 0L &&
                TextUtils.equals("SystemActivity", activityName)) {
            // A system conversation is not bannered while the user is already on SystemActivity.
            return true;
        }

        // 处理黑名单
        return excludedActivities.contains(activityName);
    }

    /**
     * 获取单例实例
     */
    public static InAppPushManager getInstance() {
        // Creates the instance when none is stored yet and otherwise returns the stored one.
        if (instance == null) {
            synchronized (InAppPushManager.class) {
                instance = new InAppPushManager();
            }
        }
        return instance;
    }

    /**
     * Before anything is inflated, the method resets the per-banner flag, makes sure the
     * animations exist, and removes any earlier banner and its pending hide.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showBanner(Activity activity,Conversation conversation) {
        isSystemConversation = false;

        if (slideDistance == 0) {
            slideDistance = CommonUtil.dpToPx(104.0F);
        }

        // This must run after slideDistance is set, because the translate distances are read when
        // the animations are built.
        initAnimations();

        // The earlier banner and its timer are cleared first. Otherwise the old removal task,
        // which finds the banner by view id, would later remove this new banner.
        removeBannerView(activity);

        if (hideRunnable != null) {
            ActivityManager2.mainHandler.removeCallbacks(hideRunnable);
            hideRunnable = null;
        }

        // 是否是系统会话、还是用户会话
        if (CommonUtil.parseUserId(conversation.getC2cUserID()) == 0L) {
            isSystemConversation = true;
        }

        // 填充布局
        View bannerView = activity.getLayoutInflater().inflate(R.layout.bdxunyou_push_online_app_inner_layout, null);


        // 检查消息类型
        String content = "";
        if (!isSystemConversation) {

            // The last message is wrapped in an IMConversation so that ConversationUtil can render
            // its text preview.
            IMConversation imConversation = new IMConversation();
            imConversation.setConversation(conversation);
            content = ConversationUtil.getConversationLastContent(imConversation);
            DomesticLog.infoTagged("tuisongxiaoxi",content);
            // Content containing "FateAngel" is parsed as JSON. Malformed text is treated as a
            // null bean. A null bean or body, or body.type 2, shows nothing.
            // Otherwise a fixed greeting replaces the text and pushInapp_bad is shown.
            if (content != null && content.contains("FateAngel")) {
                TLCFFateAngelBean tlcfFateAngelBean;
                try {
                    tlcfFateAngelBean = new Gson().fromJson(content, TLCFFateAngelBean.class);
                } catch (JsonParseException e) {
                    tlcfFateAngelBean = null;
                }
                if (tlcfFateAngelBean == null) {
                    return;
                }
                if (tlcfFateAngelBean.body == null) {
                    return;
                }

                if (tlcfFateAngelBean.body.type == 2) {
                    return;
                }
                bannerView.findViewById(R.id.pushInapp_bad).setVisibility(View.VISIBLE);
                content = "你好 ";
            } else {
                bannerView.findViewById(R.id.pushInapp_bad).setVisibility(View.GONE);
            }
            if (content != null) {
                // Voice and video call placeholders are dropped here. Because this returns before
                // addContentView, nothing is shown, but the earlier banner has already been
                // removed.
                if (TextUtils.equals(content, "[语音通话]") || TextUtils.equals(content, "[视频通话]")) {
                    DomesticLog.flow(logTag + "视频通话不展示");
                    return;
                }
            }

        }

        bannerView.setVisibility(View.VISIBLE);
        LinearLayout pushInAppParent = bannerView.findViewById(R.id.pushInAppParent);

        // 展示动画
        if (slideInAnim != null) {
            pushInAppParent.startAnimation(slideInAnim);
        }
        pushInAppParent.setVisibility(View.VISIBLE);

        View pushInAppIntervalView = bannerView.findViewById(R.id.pushInAppIntervalView);

        // The interval view shows on the listed pages. AppConfig3.showPushInterval can only force
        // it visible and never hides it.
        if (showIntervalActivities.contains(activity.getClass().getSimpleName())) {
            pushInAppIntervalView.setVisibility(View.VISIBLE);
        } else {
            pushInAppIntervalView.setVisibility(View.GONE);
        }

        if (AppConfig3.showPushInterval) {
            pushInAppIntervalView.setVisibility(View.VISIBLE);
        }

        // Adds the banner on top of the activity content at full width, with the height fitted to
        // its content.
        activity.addContentView(bannerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        ImageView pushInAppIcon = bannerView.findViewById(R.id.pushInAppIcon);
        TextView pushInAppName = bannerView.findViewById(R.id.pushInAppName);
        TextView pushInAppMsg = bannerView.findViewById(R.id.pushInAppMsg);
        TextView pushInAppReply = bannerView.findViewById(R.id.pushInAppReply);
        // The text colour is reset to grey on every banner. Only a user message whose text is
        // exactly "[语音]" or "[收到礼物]" turns it red below.
        pushInAppMsg.setTextColor(Color.parseColor("#999999"));

        if (isSystemConversation) {// 系统会话展示
            IMConversation imConversation = new IMConversation();
            imConversation.setConversation(conversation);

            // The conversation is parsed into the manager first, because setPushTexts later reads
            // the push title from that same manager.
            SystemConversationManager.getInstance().parse(imConversation);
            pushInAppIcon.setImageResource(R.mipmap.system_icon);
            pushInAppReply.setText("查看");

            // The banner is already on screen, and the message text and title are filled in when
            // this callback delivers the remote text.
            SystemConversationManager.getInstance().getPushContent(remote -> {
                setPushTexts(pushInAppMsg, pushInAppName, remote);
            }, 2);
        } else {
            if (content != null) {
                pushInAppMsg.setText(content);
            }
            ImageLoader.loadGif(pushInAppIcon, conversation.getC2cFaceUrl());
            String nickName = conversation.getC2cNickname();
            pushInAppReply.setText("回复");
            String remark = conversation.getC2cRemark();
            // A non-empty remark takes priority over the nickname.
            if (!TextUtils.isEmpty(remark)) {
                pushInAppName.setText(remark);
            } else {
                pushInAppName.setText(nickName);
            }

            if (content != null) {
                if (TextUtils.equals("[语音]", content) || TextUtils.equals("[收到礼物]", content)) {
                    pushInAppMsg.setTextColor(Color.parseColor("#FE1D1D"));
                }
            }

        }
        DomesticLog.flow("展示内部推送");

        final LinearLayout pushInAppParentLocal = pushInAppParent;
        final View bannerViewLocal = bannerView;

        // Second stage: hides the views, removes the banner, and clears state. Clearing state also
        // drops the animations, so they are rebuilt for the next banner.
        Runnable hidePushInAppRunnable = () -> {
            try {
                DomesticLog.flow("横幅消息展示 关闭");
                pushInAppParentLocal.setVisibility(View.GONE);
                bannerViewLocal.setVisibility(View.GONE);
                removeBannerView(activity);
                clearState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // First stage: starts the 300 ms slide-out, then schedules the removal after the same 300
        // ms. The banner is therefore fully visible for 3000 ms and gone at about 3300 ms.
        Runnable hideRun = () -> {
            DomesticLog.flow("横幅消息展示 收缩");
            if (slideOutAnim != null) {
                pushInAppParentLocal.startAnimation(slideOutAnim);
            }
            // The pending-stage field is switched to the removal task, so that a later clearState
            // or showBanner cancels the right one.
            hideRunnable = hidePushInAppRunnable;
            ActivityManager2.mainHandler.postDelayed(hidePushInAppRunnable, 300);
        };
        // The field holds whichever stage is pending, so clearState and the next showBanner can
        // cancel it.
        this.hideRunnable = hideRun;

        DomesticLog.flow("横幅消息展示 开始");
        // 3秒后隐藏
        ActivityManager2.mainHandler.postDelayed(hideRunnable, 3000);
        // 绑定滑动
        SwipeDetector.bind(bannerView, new CallbackInt() {
            @Override
            public void onBack(int n) {
                // Any gesture cancels both timer stages. The slide-out starts, but the banner is
                // hidden and removed at once instead of waiting for it.
                if (hideRunnable != null) {
                    ActivityManager2.mainHandler.removeCallbacks(hideRunnable);
                }
                if (pushInAppParentLocal != null && slideOutAnim != null) {
                    pushInAppParentLocal.startAnimation(slideOutAnim);
                }

                if (hidePushInAppRunnable != null) {
                    ActivityManager2.mainHandler.removeCallbacks(hidePushInAppRunnable);
                }
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
                removeBannerView(activity);

                // Only n == 1 opens a page: the system notice screen for system conversations,
                // otherwise the chat with this peer. Other values just dismiss the banner.
                if (n == 1) {// 单击跳转聊天界面
                    if (isSystemConversation) {
                        MFGT.INSTANCE.gotoSystemNoticeActivity(activity);
                    } else {
                        ChatActions.INSTANCE.openChat(AppUtil.toLong(conversation.getC2cUserID()), conversation.getC2cFaceUrl());
                    }

                }
            }
        });
    }

    // 清除数据状态
    public void clearState() {
        // Cancels whichever hide stage is pending. The banner view itself is left in place here.
        if (hideRunnable != null) {
            ActivityManager2.mainHandler.removeCallbacks(hideRunnable);
            hideRunnable = null;
        }

        // Each animation is cancelled and reset, and the field is set to null, so that
        // initAnimations creates a fresh one.
        if (slideOutAnim != null) {
            slideOutAnim.cancel();
            slideOutAnim.reset();
            slideOutAnim = null;
        }
        if (slideInAnim != null) {
            slideInAnim.cancel();
            slideInAnim.reset();
            slideInAnim = null;
        }
    }

    // 移除加载的自定义横幅在最上边的推送
    public void removeBannerView(Activity activity) {
        try {
            // Looks for the banner only inside android.R.id.content, where addContentView put it.
            // Any exception along the way is printed and ignored.
            ViewGroup contentParent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            View bannerView = contentParent.findViewById(R.id.pushInAppParent);
            if (bannerView != null) {
                DomesticLog.flow("移除之前加载的视图");
                contentParent.removeView(bannerView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 消息推送
    public void onConversationReceived(Conversation conversation) {

        // 未开启应用内推送时返回
        if (!CommonUtil.isInAppPushEnabled()) {
            // When in-app push is turned off, no filtering or lookup is done at all.
            return;
        }

        // 检查需要跳过的条件
        if (shouldSkipConversation(conversation)) {
            return;
        }

        // 主线程直接展示，否则切到主线程再展示
        if (CommonUtil.isMainThread()) {
            // Activity 就绪后展示
            runWhenActivityReady(conversation);
        } else {
            // On other threads the work is posted to the main handler, because all view work in
            // showBanner needs the UI thread.
            ActivityManager2.mainHandler.post(() -> showDeferred(conversation));
        }
    }

    /**
     * 初始化动画
     */
    private static void initAnimations() {
        // Each set runs a 300 ms fade together with a 300 ms vertical slide. The true argument
        // makes both parts share one interpolator.
        if (slideInAnim == null) {
            slideInAnim = new AnimationSet(true);
            AlphaAnimation alphaAnimIn = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimIn.setDuration(300);
            slideInAnim.addAnimation(alphaAnimIn);
            // Starts slideDistance pixels above the banner's resting position and moves down to
            // it.
            TranslateAnimation translateAnimIn = new TranslateAnimation(0, 0, -slideDistance, 0);
            translateAnimIn.setDuration(300);
            slideInAnim.addAnimation(translateAnimIn);
        }

        if (slideOutAnim == null) {
            slideOutAnim = new AnimationSet(true);
            AlphaAnimation alphaAnimOut = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimOut.setDuration(300);
            slideOutAnim.addAnimation(alphaAnimOut);
            TranslateAnimation translateAnimOut = new TranslateAnimation(0, 0, 0, -slideDistance);
            translateAnimOut.setDuration(300);
            slideOutAnim.addAnimation(translateAnimOut);
        }

    }

    /**
     * 显示标志判断
     * @param conversation 会话对象
     * @param activity 目标Activity
     */
    private void showIfAllowed(Conversation conversation, Activity activity) {
        // The ready callback can supply a null or finishing activity, and nothing is shown in
        // either case.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (isActivityExcluded(activity, conversation)) {
            return;
        }

        // 处理系统会话的特殊逻辑
        if (CommonUtil.parseUserId(conversation.getC2cUserID()) == 0L) {
            // The banner's name line for a system conversation comes from the push title, so
            // without a title there is nothing to show.
            if (TextUtils.isEmpty(SystemConversationManager.getInstance().getPushTitle())) {
                return;
            }
        }

        showBanner(activity,conversation);
    }

    /**
     * 设置推送文本内容
     * @param pushInAppMsg 消息内容
     * @param pushInAppName 名称
     * @param remote 推送内容
     */
    private static void setPushTexts(TextView pushInAppMsg, TextView pushInAppName, String remote) {
        // Fills the message line with the remote text and the name line with the manager's current
        // push title.
        pushInAppMsg.setText(remote);
        pushInAppName.setText(SystemConversationManager.getInstance().getPushTitle());
    }

    private void runWhenActivityReady(Conversation conversation) {
        // Shows the banner through showIfAllowed once ActivityManager2 hands over an activity.
        ActivityManager2.navigateBackWhenReady(activity -> showIfAllowed(conversation, activity));
    }

    private void showDeferred(Conversation conversation) {
        // Used for calls posted from other threads and behaves the same as a direct
        // runWhenActivityReady call.
        runWhenActivityReady(conversation);
    }


}
