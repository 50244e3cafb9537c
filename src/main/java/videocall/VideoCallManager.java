/*
 * Drives the incoming video-call flow through static state that all of its methods share.
 * initSignaling registers a single signaling listener, or re-adds it if it already exists, and
 * reopens the answer screen when cached call info is present. The listener's new-invitation
 * callback fetches server time, parses the invite with CallMessageParser and passes it to
 * handleNewInvitation. handleNewInvitation either ends the call on a hangup or records the caller,
 * invite id and call type and opens AnswerActivity. The cancel and timeout callbacks act only when
 * their invite id matches invitedId; rejection also acts when invitedId is empty; each then clears
 * cached info and calls endCall. clearOnLogout also unregisters the listener and resets the timing
 * flags.
 */
package videocall;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.jallalix.ChatPushNotifier;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCServerTimeRes;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;

import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import app.manager.CallRingPlayer;
import app.manager.MediaVoiceManager;
import app.manager.ObjectCallbackHolder;

import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import event.CallActionEvent;

import call.mic.CallState;

import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;

/**
 * 视频通话来电流程管理
 */
public class VideoCallManager {

    private static String LOG_PREFIX = "视频通话流程_IM初始化流程_";
    /**
     * Call type of the current or last invitation, taken from the parsed profile's sex slot, the
     * cached call info or inviteCallback. releaseResources resets it to 0.
     */
    private static int callType;
    /**
     * Set by onCallConnected and cleared by releaseResources. It selects which toast the cancel,
     * timeout and reject handlers show, and whether relaunchCallPage opens ActivityCall or
     * AnswerActivity.
     */
    private static boolean isInCall = false;
    private static String callerId;
    /**
     * Invite id of the invitation being handled; an empty value means a new invite may be taken.
     * The signaling callbacks compare against it so that events for other invites are ignored.
     */
    public static String invitedId;
    /**
     * Consumed by onDelayedInvitation: when true, one delayed invite is dropped and the flag is
     * reset.
     */
    private static boolean skipNextInvitation = false;
    private static boolean delayedInvitation = false;
    /**
     * Time of the first initSignaling call since start or logout. Invites arriving within 3000 ms
     * of it are started one second late, and outside a call the cancel toast is suppressed during
     * that window.
     */
    private static long initTime = 0;
    private static boolean hasInvite = false;
    private static V2TIMSignalingListener signalingListener = null;
    /**
     * Set by handleNewInvitation when the invite time and the server time differ by 30 seconds or
     * more.
     */
    public static boolean isOvertime = false;
    /**
     * Together with cancelledInviteId, holds the last cancel. A new invitation clears both, so
     * only a cancel arriving while the server-time request is in flight makes handleNewInvitation
     * drop an invite with the same id.
     */
    private static boolean isCancelling = false;
    public static String cancelledInviteId;
    /**
     * initSignaling registers this through ObjectCallbackHolder. It runs initSignaling again,
     * then, if a caller is known but no invite id is set, reads "inviteId_type" from the object's
     * text. For example, "abc_1" sets invitedId to "abc" and the call type to 1. The text is
     * expected to contain at least one underscore.
     */
    private static final CallBackObj inviteCallback = new CallBackObj() {
        @Override
        public void onBack(Object obj) {
            DomesticLog.flow(getLogPrefix() + "来电信息");
            initSignaling();
            if (!TextUtils.isEmpty(VideoCallManager.getCallerId()) && TextUtils.isEmpty(VideoCallManager.invitedId)) {
                String[] recTag = obj.toString().split("_");
                invitedId = recTag[0];
                String ctp = recTag[1];//通话类型
                VideoCallManager.setCallType(AppUtil.toInt(ctp));
                DomesticLog.flow("通话心跳:类型c:" + VideoCallManager.getCallType());
                DomesticLog.flow(VideoCallManager.getLogPrefix() + "startCall,mInvitedId:" + VideoCallManager.invitedId);
            }
        }
    };

    /**
     * Incremented by the cancel callback for invite ids other than invitedId.
     */
    private static int pendingCount = 0;

    /**
     * Leaves the call page: clears invitedId, stops the heartbeat and releases per-call state.
     * Unlike endCall, it posts no event and does not clear the ring player.
     */
    public static void reset() {
        DomesticLog.flow(LOG_PREFIX + "EXIST");
        AppConfig3.isCallPageActive = false;
        invitedId = "";
        VideoCallHeartbeat.stop();
        releaseResources();
    }

    /**
     * Clears the ring player, starts the ringtone, and opens AnswerActivity with the caller id,
     * the call type from the profile's sex slot, the launch time and the gender code.
     * FLAG_ACTIVITY_NEW_TASK is needed because an application context, not an activity, starts the
     * screen. Launch failures are only printed.
     */
    private static void launchAnswerActivity(UserProfile callBean, String callerId) {
        CallRingPlayer.getInstance().clearRinging();
        MediaVoiceManager.getInstance().startRingtone();
        DomesticLog.flow(LOG_PREFIX + "启动AnswerActivity callAgent3:" + callerId);
        DomesticLog.flow(LOG_PREFIX + "RECEIVER_MSG_启动AnswerActivity callAgent3:" + callerId);
        Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
        intent.putExtra("user_id", callerId);
        intent.putExtra("video_type", callBean.getSex());
        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.putExtra("gender", getGenderCode());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            DomesticLog.error(LOG_PREFIX + "调起电话接听");
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initSignaling() {
        // 记录初始化时间
        if (initTime == 0) {
            initTime = System.currentTimeMillis();
        }

        // 设置回调
        ObjectCallbackHolder.setCallback(inviteCallback);

        // Cached call info is expected in the form "callerId_type". For example, "123_1" sets
        // callerId to "123" and the type to 1, then reopens the answer screen; any other shape is
        // ignored.
        String receiverId = CacheData.INSTANCE.getCallInfo();
        DomesticLog.flow(LOG_PREFIX + "入口，receiverId：" + receiverId);

        if (!TextUtils.isEmpty(receiverId)) {
            String[] receiverInfo = receiverId.split("_");
            if (receiverInfo.length == 2) {
                callerId = receiverInfo[0];
                callType = CommonUtil.parseInt(receiverInfo[1]);
                restartAnswerActivity(callerId, callType);
            }
        }

        // 检查信令监听器是否已初始化
        if (signalingListener != null) {
            DomesticLog.flow(LOG_PREFIX + "已经初始化");
            V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener);
            V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
        } else {
            DomesticLog.flow(LOG_PREFIX + "初始化");
            // 初始化接收好友呼叫的监听
            V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener);
            signalingListener = new V2TIMSignalingListener() {
                @Override
                public void onInvitationCancelled(String inviteID, String inviter, String data) {
                    super.onInvitationCancelled(inviteID, inviter, data);
                    // Every cancel is recorded whether or not it matches, so handleNewInvitation
                    // can drop a late invite that carries this id.
                    setCancelling(true);
                    cancelledInviteId = inviteID;
                    if (TextUtils.equals(invitedId, inviteID)) {
                        // Flags the next delayed invitation to be skipped, so an invite posted
                        // during the startup window does not open the answer screen after it has
                        // been cancelled.
                        setSkipNextInvitation(true);
                        // 通话被取消时
                        DomesticLog.flow(getLogPrefix() + "onInvitationCancelled，2");
                        if (AppConfig3.callNoticeEnabled) {
                            if (isInCall()) {
                                ToastUtil.show("已取消");
                                MediaVoiceManager.getInstance().stopRingtone();
                            } else {
                                // Outside a call, the "cancelled" toast and the ringtone stop run
                                // only when more than 3000 ms have passed since initTime; within
                                // that window neither runs.
                                long current = System.currentTimeMillis();
                                if (current - getInitTime() > 3000) {
                                    ToastUtil.show("对方已取消");
                                    MediaVoiceManager.getInstance().stopRingtone();
                                }
                            }
                        }
                        CacheData.INSTANCE.setCallInfo("");
                        invitedId = "";
                        endCall();
                        DomesticLog.error(">>>>>>>>>>>>异常挂断TEST onInvitationCancelled");
                        App.Companion.getCallSignalingHandler().onInvitationCancelled(inviteID, inviter, data);
                    } else {
                        DomesticLog.flow(getLogPrefix() + "onInvitationCancelled，通话中:" + inviter + "_" + getPendingCount());
                        pendingCount++;
                    }
                }

                @Override
                public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
                    super.onInvitationTimeout(inviteID, inviteeList);
                    // Only a timeout for the current invite ends the call, and the toast text
                    // depends on isInCall.
                    if (TextUtils.equals(invitedId, inviteID)) {
                        if (AppConfig3.callNoticeEnabled) {
                            if (!isInCall()) {
                                ToastUtil.show("通话超时");
                            } else {
                                ToastUtil.show("对方未接听");
                            }
                        }
                        DomesticLog.flow(getLogPrefix() + "onInvitationTimeout，2");
                        CacheData.INSTANCE.setCallInfo("");
                        invitedId = "";
                        endCall();
                        DomesticLog.error(">>>>>>>>>>>>异常挂断TEST onInvitationTimeout");
                        App.Companion.getCallSignalingHandler().onInvitationTimeout(inviteID, inviteeList);
                    } else {
                        DomesticLog.flow(getLogPrefix() + "onInvitationTimeout，通话中");
                    }
                }

                @Override
                public void onInviteeAccepted(String inviteID, String inviter, String data) {
                    super.onInviteeAccepted(inviteID, inviter, data);
                    DomesticLog.flow(getLogPrefix() + "onInviteeAccepted，inviteID：" + inviteID + "_inviter:" + inviter);
                    // Runs for any invite id, not only invitedId. It forwards the event to the
                    // app's signaling handler, posts CallActionEvent with the inviter and 0, and
                    // stops both ring sources.
                    hasInvite = true;
                    CacheData.INSTANCE.setCallInfo("");
                    // 被邀请方接受了视频通话邀请
                    DomesticLog.flow(getLogPrefix() + "onInviteeAccepted，inviteID hasInvite：" + inviteID + "_inviter:" + inviter);
                    CallRingPlayer.getInstance().clearRinging();

                    App.Companion.getCallSignalingHandler().onInviteeAccepted(inviteID, inviter, data);

                    //通知视频通话界面
                    EventBus.getDefault().post(new CallActionEvent(inviter, 0));

                    MediaVoiceManager.getInstance().stopRingtone();
                }

                @Override
                public void onInviteeRejected(String inviteID, String inviter, String data) {
                    super.onInviteeRejected(inviteID, inviter, data);
                    // Unlike cancel and timeout, a rejection is also handled when no invite is
                    // current. The "rejected" toast is hidden while BusinessHelper.inVideoDating()
                    // is true, but the ringtone still stops.
                    if (TextUtils.isEmpty(invitedId) || TextUtils.equals(invitedId, inviteID)) {
                        DomesticLog.flow(getLogPrefix() + "onInviteeRejected，2_" + AppConfig3.callNoticeEnabled);
                        if (AppConfig3.callNoticeEnabled) {
                            if (isInCall()) {
                                ToastUtil.show("对方正忙，请稍后再试");
                                MediaVoiceManager.getInstance().stopRingtone();
                            } else {
                                if (!BusinessHelper.inVideoDating()) {
                                    ToastUtil.show("已拒绝");
                                }
                                MediaVoiceManager.getInstance().stopRingtone();
                            }
                        }
                        CacheData.INSTANCE.setCallInfo("");
                        invitedId = "";
                        endCall();
                        DomesticLog.error(">>>>>>>>>>>>异常挂断TEST onInviteeRejected");
                        App.Companion.getCallSignalingHandler().onInviteeRejected(inviteID, inviter, data);
                    } else {
                        DomesticLog.flow(getLogPrefix() + "onInviteeRejected，通话中");
                    }
                }

                @Override
                public void onReceiveNewInvitation(String call, String inviter, String text, List<String> list, String inviteUni) {
                    super.onReceiveNewInvitation(call, inviter, text, list, inviteUni);
                    // The cancel record is cleared first, so only a cancel that arrives during the
                    // server-time request below can drop this invite.
                    setCancelling(false);
                    cancelledInviteId = "";
                    DomesticLog.flow(getLogPrefix() + "onReceiveNewInvitation，inviteID：" + inviteUni);
                    // Server time is fetched before handling so the invite timestamp can be
                    // checked against it. onFail passes null, which becomes server time 0 and
                    // skips the overtime check.
                    ApiCalls.loadServerTime(null, 0, new RequestCallbackAdapter() {
                        @Override
                        public void onSuccess(Object o, String s, int i, int i1) {
                            super.onSuccess(o, s, i, i1);
                            DomesticLog.flow("通话信令电话邀请3");
                            // The invite is ignored while another invite is current, while the
                            // call page is active, or while CallState.isBusy is set.
                            if (TextUtils.isEmpty(invitedId)) {
                                if (!AppConfig3.isCallPageActive) {
                                    if (CallState.isBusy) return;
                                    UserProfile callData = CallMessageParser.parseInvitation(inviteUni, inviter);
                                    // During video dating, any invite whose call type is not 4 is
                                    // turned away: a missed-call report is sent with the user's
                                    // own id and the inviter id, then the invite is declined and
                                    // cleared. A null parse result skips this branch and reaches
                                    // handleInvitation, which discards it.
                                    if (BusinessHelper.inVideoDating() && callData != null) {
                                        if (callData.getSex() != 4) {
                                            //发送未接来电
                                            ApiCalls.sendMissedCall(new TLDCLongLongRequest(CacheData.INSTANCE.getMUserId(), AppUtil.toLong(inviter)));
                                            App.Companion.getCallSignalingHandler().declineInvitation(inviter, call);
                                            App.Companion.getCallSignalingHandler().clearInvitation();
                                            return;
                                        }
                                    }
                                    if (o != null) {
                                        // The result object is cast to TLDCServerTimeRes, and its
                                        // getA() value is passed on as the server time.
                                        TLDCServerTimeRes serverTimeRes = (TLDCServerTimeRes) o;
                                        VideoCallManager.handleInvitation(call, inviter, text, list, callData, inviteUni, serverTimeRes.getA());
                                    } else {
                                        VideoCallManager.handleInvitation(call, inviter, text, list, callData, inviteUni, 0);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(String s, int i, int i1) {
                            super.onFail(s, i, i1);
                            // Without a server time, handle the invitation as a null result.
                            onSuccess(null, s, i, i1);
                        }
                    });
                }
            };
            // 添加信令监听
            V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
        }
    }

    /**
     * Runs one second after a startup-window invite; a cancel in the meantime sets
     * skipNextInvitation, which drops the invite and resets the flag.
     */
    private static void onDelayedInvitation(UserProfile callBean, String call, String inviter, String text, List list, String inviteUni) {
        if (skipNextInvitation) {
            skipNextInvitation = false;
            return;
        }
        startIncomingCall(callBean, call, inviter, text, list, inviteUni);
    }

    private static void handleNewInvitation(String call, String inviter, String text, List<String> list, UserProfile callBean, String inviteUni, long serverTime) {
        DomesticLog.flow(LOG_PREFIX + callBean);
        if (callBean == null) {
            DomesticLog.flow(LOG_PREFIX + "onReceiveNewInvitation，callBean == null");
            return;
        }
        DomesticLog.flow("onReceiveNewInvitation，inviteID,serverTime：" + serverTime + "_" + callBean.getEndTime());
        // isOvertime is reset for every parsed invite and set only when both times are non-zero
        // and differ by at least 30 s. For example, server time 100000 with invite time 60000
        // gives |40000 / 1000| = 40, so the invite counts as overtime.
        isOvertime = false;
        if (serverTime != 0 && callBean.getEndTime() != 0) {
            long isOverTime = Math.abs((serverTime - callBean.getEndTime()) / 1000);
            DomesticLog.flow("onReceiveNewInvitation，inviteID,通话时间差：" + isOverTime);
            if (isOverTime >= 30) {
                isOvertime = true;
            }
        }
        // A hangup (cmd "hangup" or a positive call_end) ends the current call. It also sets
        // skipNextInvitation so a pending delayed invitation is dropped.
        if (callBean.getAvatar().equals("hangup") || (callBean.getStartTime() > 0)) {
            invitedId = "";
            skipNextInvitation = true;
            ToastUtil.show("通话结束");
            DomesticLog.flow(LOG_PREFIX + "onReceiveNewInvitation，手动挂断电话");
            DomesticLog.error(">>>>>>>>>>>>异常挂断TEST hangup");
            endCall();
        } else {
            // While a caller is known, a further invite is dropped if AnswerActivity or
            // ActivityCall is in front. The match is a substring test on the activity's local
            // class name.
            if (!TextUtils.isEmpty(callerId)) {
                Activity activity = ActivityManager2.getCurrentAppCompat();
                if (activity != null) {
                    String className = activity.getLocalClassName();
                    if (!TextUtils.isEmpty(className) && (className.contains("AnswerActivity") || className.contains("ActivityCall"))) {
                        DomesticLog.flow(LOG_PREFIX + "onReceiveNewInvitation，正在通话中");
                        return;
                    }
                }
            }
            if (VideoCallManager.isCancelling) {
                String cancel = VideoCallManager.cancelledInviteId;
                //通话取消，本次无效
                if (call.equals(cancel)) return;
            }
            // Only profiles marked "videoCall" start a call. The old format sets this marker, so a
            // new-format invite proceeds only when its cmd equals that text.
            if (TextUtils.equals("videoCall", callBean.getAvatar())) {
                DomesticLog.flow(LOG_PREFIX + "onReceiveNewInvitation，videoCall:" + callBean.getSignature());
                DomesticLog.flow(LOG_PREFIX + "onReceiveNewInvitation，Receiver");
                if (TextUtils.isEmpty(invitedId)) {
                    DomesticLog.flow(LOG_PREFIX + "onReceiveNewInvitation，mInvitedId");
                    // The caller, invite id and type are recorded before the answer screen opens,
                    // so the signaling callbacks match this invite from here on.
                    callerId = inviter;
                    invitedId = call;
                    callType = callBean.getSex();

                    DomesticLog.flow(LOG_PREFIX + "通话心跳:类型b：" + callType);
                    long current = System.currentTimeMillis();
                    // Within 3000 ms of initTime, the start is posted to the main handler one
                    // second later, which leaves time for a cancel to set skipNextInvitation. For
                    // example, init at t=0 and an invite at t=2500 starts at t=3500 unless it is
                    // cancelled.
                    if (current - initTime <= 3000) {
                        delayedInvitation = true;
                        ActivityManager2.mainHandler.postDelayed(() ->
                                onDelayedInvitation(callBean, call, inviter, text, list, inviteUni), 1000);
                    } else {
                        startIncomingCall(callBean, call, inviter, text, list, inviteUni);
                    }
                }
            }
        }
    }

    /**
     * Performs the same launch as launchAnswerActivity but uses the cached caller id and type. It
     * also marks the call page active and clears hasInvite itself, which startIncomingCall does
     * for launchAnswerActivity.
     */
    private static void restartAnswerActivity(String callerId, int callType) {
        CallRingPlayer.getInstance().clearRinging();
        MediaVoiceManager.getInstance().startRingtone();
        DomesticLog.flow(LOG_PREFIX + "启动AnswerActivity callAgent2");
        Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
        intent.putExtra("user_id", callerId);
        intent.putExtra("video_type", callType);
        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.putExtra("gender", getGenderCode());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppConfig3.isCallPageActive = true;
            hasInvite = false;
            DomesticLog.error(LOG_PREFIX + "重启电话接听");
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 回收资源
    public static void releaseResources() {
        // The notification keyed by the caller id as an int is cancelled before callerId is
        // blanked, so this order matters. Emptying the cached call info stops initSignaling from
        // reopening the answer screen.
        ChatPushNotifier.getInstance().cancelNotification(AppUtil.toInt(callerId));
        isInCall = false;
        callType = 0;
        callerId = "";
        DomesticLog.error(LOG_PREFIX + "回收资源");
        CacheData.INSTANCE.setCallInfo("");
    }

    /**
     * Besides releasing per-call state, this resets initTime to 0 so the next initSignaling starts
     * a fresh 3000 ms window. It also unregisters and drops the listener, so the next init builds
     * a new one.
     */
    public static void clearOnLogout() {
        DomesticLog.flow("视频通话流程_IM初始化流程_退出登录啊3");
        releaseResources();
        delayedInvitation = false;
        skipNextInvitation = false;
        initTime = 0;

        DomesticLog.flow("视频通话流程_IM初始化流程_退出登录啊4");
        DomesticLog.error(LOG_PREFIX + "移除来电就监听回收");
        if (signalingListener != null) {
            DomesticLog.error(LOG_PREFIX + "移除来电就监听");
            DomesticLog.flow("视频通话流程_IM初始化流程_退出登录啊5");
            App.Companion agora = App.Companion;
            agora.getCallSignalingHandler().release();
            V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener);
            agora.getCallSignalingHandler().release();
            signalingListener = null;
        }
    }

    /**
     * Reopens the call screen for a known caller: ActivityCall once connected, otherwise
     * AnswerActivity. Neither intent carries extras.
     */
    public static void relaunchCallPage() {
        DomesticLog.error(LOG_PREFIX + "重启电话接听页面 开始：" + callerId + callType);
        if (TextUtils.isEmpty(callerId)) {
            return;
        }
        try {
            DomesticLog.error(LOG_PREFIX + "重启电话接听页面 调起");
            if (isInCall) {
                Intent intent = new Intent(Utils.getApp(), ActivityCall.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            } else {
                DomesticLog.flow(LOG_PREFIX + "启动AnswerActivity callAgent1");
                Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String getLogPrefix() {
        return LOG_PREFIX;
    }

    /**
     * Marks the call page active, prepares the signaling handler, opens AnswerActivity, and then
     * forwards the invite to the app's signaling handler.
     */
    private static void startIncomingCall(UserProfile callBean, String call, String inviter, String text, List<String> list, String inviteUni) {
        AppConfig3.isCallPageActive = true;
        hasInvite = false;
        App.Companion agora = App.Companion;
        agora.getCallSignalingHandler().prepareCall();
        DomesticLog.error(LOG_PREFIX + "那个家伙又来电话啦" + callerId + "_" + callType);
        launchAnswerActivity(callBean, inviter);
        agora.getCallSignalingHandler().onReceiveNewInvitation(call, inviter, text, list, inviteUni);
    }

    static int getCallType() {
        return callType;
    }

    static int getPendingCount() {
        return pendingCount;
    }

    static void setPendingCount(int pendingCount) {
        VideoCallManager.pendingCount = pendingCount;
    }

    static boolean isInCall() {
        return isInCall;
    }

    static String getCallerId() {
        return callerId;
    }

    static void setCallType(int callType) {
        VideoCallManager.callType = callType;
    }

    static void setHasInvite(boolean hasInvite) {
        VideoCallManager.hasInvite = hasInvite;
    }

    static void setSkipNextInvitation(boolean skipNextInvitation) {
        VideoCallManager.skipNextInvitation = skipNextInvitation;
    }

    static long getInitTime() {
        return initTime;
    }

    static void setCancelling(boolean cancelling) {
        isCancelling = cancelling;
    }

    static void handleInvitation(String call, String inviter, String text, List list, UserProfile callBean, String inviteUni, long serverTime) {
        handleNewInvitation(call, inviter, text, list, callBean, inviteUni, serverTime);
    }

    /**
     * Switches to the in-call state. callerId is replaced by the connected user id, which
     * onRemoteUserLeft then matches against.
     */
    public static void onCallConnected(String userId) {
        isInCall = true;
        App.Companion.getCallSignalingHandler().prepareCall();
        VideoCallManager.callerId = userId;
    }

    // 对方离开房间时结束通话
    public static void onRemoteUserLeft(String uid) {
        // The call ends only when the tracked caller leaves; any other uid is ignored.
        if (TextUtils.equals(uid, callerId)) {
            DomesticLog.error(LOG_PREFIX + "IM初始化流程_onRemoteUserLeaveRoom");
            DomesticLog.error(">>>>>>>>>>>>异常挂断TEST stopCall");
            endCall();
        }
    }

    // 专门处理挂断事件
    public static void endCall() {
        // Per-call state is released before the TLCFEventCalling event with action type 6 is
        // posted.
        AppConfig3.isCallPageActive = false;
        releaseResources();

        CallRingPlayer.getInstance().clearRinging();
        TLCFEventCalling calling = new TLCFEventCalling();
        calling.setActionType(6);
        EventBus.getDefault().post(calling);
    }

    /**
     * Returns 1 when the user's own sex is 0 and 0 otherwise. Both answer-screen launches pass
     * this value as "gender".
     */
    private static int getGenderCode() {
        return CacheData.INSTANCE.getMSex() == 0 ? 1 : 0;
    }
}
