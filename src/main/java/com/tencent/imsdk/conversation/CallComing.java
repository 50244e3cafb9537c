/*
 * Turns call-signalling custom messages into call events and acts on them. parse takes the newest
 * element of a conversation's last message, drops it unless it is custom data less than 30 seconds
 * old, and parseContent reads it as JSON into a TLCFEventCallData handed to EventCallbackHolder.
 * acceptCallEvent takes such events: action type 1 opens AnswerActivity through doCall, and other
 * types go to doAction for the user whose call is in progress. Shared static state in CallConfig,
 * IMAgent and this class ties the steps together. doCall records the calling user and resets the
 * once-per-call toast flags that doAction later sets.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.jaltavel.baselibrary.bean.TLCFCallBaseInfo;
import com.jaltavel.baselibrary.eventbus.TLCFEventCallData;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;

import java.util.List;

import app.manager.EventCallbackHolder;
import app.manager.ActivityStateTracker;
import app.manager.CallRingPlayer;

import org.greenrobot.eventbus.EventBus;

import app.config2.UserConfig;
import util.CallConfig;
import app.config2.ToastUtil;
import app.config2.DomesticLog;

import event.CallActionEvent;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.AnswerActivity;

public class CallComing {
    /**
     * Set by doCall when an incoming call is launched while the app is in the background. Cleared
     * by a foreground launch and by the cancel, timeout and call-end actions.
     */
    public static TLCFEventCallData backgroundCallInfo;//后台保存拨打电话信息
    private static final String TAG = "来电消息处理：";
    /**
     * Each flag is 0 until its toast has been shown for the current call and 1 after. doCall
     * resets all four, so each toast appears at most once per incoming call even if the same
     * action arrives twice.
     */
    private static int callFinishState, refuseState, cancelState, ouTimeState;//用户操作，通知不能重复

    /**
     * 处理通话信息
     */
    public static void acceptCallEvent(Activity activity, TLCFEventCallData info) {
        // Action type 1 is a new incoming call and is checked only for age. Any other type is
        // acted on only when it comes from the user stored in CallConfig.callingUserId.
        DomesticLog.flow(TAG + "处理通话信息");
        if (info == null) {
            DomesticLog.flow(TAG + "info null");
            return;
        }
        String userId = info.getId();
        if (TextUtils.isEmpty(userId)) {
            DomesticLog.flow(TAG + "userId empty");
            return;
        }
        if (info.getActionType() == 1) {
            DomesticLog.flow(TAG + "来电了");
            if (isOutCallTime(info.getTimeStamp())) {
                DomesticLog.flow(TAG + "来电已经超时");
            } else {
                doCall(activity, info);
            }
        } else {
            // callingUserId is written by doCall only after AnswerActivity starts, so actions from
            // any other sender are logged and dropped.
            if (userId.equals(CallConfig.callingUserId)) {
                DomesticLog.flow(TAG + "处理电话操作");
                doAction(info);
            } else {
                DomesticLog.flow(TAG + "非电话中用户，不操作:" + CallConfig.callingUserId + "_" + userId);
            }
        }
    }

    /**
     * 电话操作处理
     *
     * @param info 电话信息
     */
    private static void doAction(TLCFEventCallData info) {
        // Each action type clears ringing and resets call state in its own way. Apart from type 7,
        // which returns early, every type then ends in the TLCFEventCalling post at the bottom.
        int actionType = info.getActionType();
        if (actionType == 7) {//忙线中
            CallRingPlayer ringPlayer = CallRingPlayer.getInstance();
            ringPlayer.clearRinging();
            DomesticLog.flow(TAG + "忙线中");
            UserConfig.INSTANCE.setNotifyCallingInfo("");//界面不提示来电
            return;
        }

        if (actionType == 2) {//主动取消
            backgroundCallInfo = null;//后台保存拨打电话信息清除
            IMAgent.callingType = 0;
            CallRingPlayer ringPlayer = CallRingPlayer.getInstance();
            ringPlayer.clearRinging();
            UserConfig.INSTANCE.setNotifyCallingInfo("");//界面不提示来电
            DomesticLog.flow("已取消");
            // selfCancelState 1 becomes 2 and shows the local text. Because it is then no longer
            // 0, the second check cannot also show the other-party text for the same event.
            if (CallConfig.selfCancelState == 1) {
                CallConfig.selfCancelState = 2;
                ToastUtil.show("已取消");
            }
            if (CallConfig.selfCancelState == 0 && cancelState == 0) {
                cancelState = 1;
                ToastUtil.show("对方已取消");
            }
        }
        //主动接听
        if (actionType == 3) {
            // Answering only stops the ring and posts a CallActionEvent with code 0 for the
            // caller's id. Call type and the background info are left as they are.
            CallConfig.isRinging = false;
            CallRingPlayer ringPlayer = CallRingPlayer.getInstance();
            ringPlayer.clearRinging();
            EventBus.getDefault().post(new CallActionEvent(info.getId(), 0));
        }
        //主动拒绝
        if (actionType == 4) {
            IMAgent.callingType = 0;
            UserConfig.INSTANCE.setNotifyCallingInfo("");//界面不提示来电
            CallRingPlayer ringPlayer = CallRingPlayer.getInstance();
            ringPlayer.clearRinging();
            DomesticLog.flow("已拒绝");
            // Same pattern as cancel: a refusal made here (state 1) shows its own toast once, and
            // otherwise the other side's refusal is shown once per call through refuseState.
            if (CallConfig.selfRefuseState == 1) {
                CallConfig.selfRefuseState = 2;
                ToastUtil.show("已拒绝");
            }
            if (CallConfig.selfRefuseState == 0 && refuseState == 0) {
                refuseState = 1;
                ToastUtil.show("对方正忙，请稍后再试");
            }
        }
        //超时 未接听
        if (actionType == 5) {
            IMAgent.callingType = 0;
            backgroundCallInfo = null;//后台保存拨打电话信息清除
            UserConfig.INSTANCE.setNotifyCallingInfo("");//界面不提示来电
            CallRingPlayer ringPlayer = CallRingPlayer.getInstance();
            ringPlayer.clearRinging();
            // The timeout toast is shown only for the first timeout event after doCall reset
            // ouTimeState.
            if (ouTimeState == 0) {
                ouTimeState = 1;
                ToastUtil.show("通话超时");
            }

        }
        if (actionType == 6) {//通话结束
            DomesticLog.flow(TAG + "通话结束");
            UserConfig.INSTANCE.setNotifyCallingInfo("");//界面不提示来电
            IMAgent.callingType = 0;
            CallRingPlayer ringPlayer = CallRingPlayer.getInstance();
            ringPlayer.clearRinging();
            backgroundCallInfo = null;//后台保存拨打电话信息清除
            // The connection and status fields are reset only on the first end event of a call.
            // Repeats still clear ringing and the background info above.
            if (callFinishState == 0) {
                callFinishState = 1;
                IMAgent.callingType = 0;
                CallConfig.callStatus = 0;
                CallConfig.callConnected = false;
                ToastUtil.show("通话结束");
            }
        }
        {
            // Runs for action types 2 through 6 and any other value except 7, so listeners hear of
            // every action this method handles, including unknown ones.
            DomesticLog.error(">>>>>>>>>>>>异常挂断TEST EventCalling" + actionType);
            TLCFEventCalling event = new TLCFEventCalling();
            event.setActionType(actionType);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 执行在线电话接听
     */
    private static void doCall(Activity act, TLCFEventCallData info) {

        // This busy check comes before the flag resets, so a second incoming call during a call
        // does not reset the toast flags of the call in progress.
        if (ActivityStateTracker.isInCall() || CallConfig.callBusy) {
            DomesticLog.flow(TAG + "正在通话中");
            return;
        }
        // The flags are reset even when the activity check below fails and no screen is opened.
        ouTimeState = 0;
        refuseState = 0;
        cancelState = 0;
        callFinishState = 0;
        CallConfig.selfCancelState = 0;
        CallConfig.selfRefuseState = 0;

        if (act == null || act.isFinishing()) {
            DomesticLog.flow(TAG + "启动通话界面:activity=null");
            return;
        }

        IMAgent.isCalling = true;
        CallConfig.isRinging = true;
        DomesticLog.flow(TAG + "启动AnswerActivity call");
        Intent intent = new Intent(act, AnswerActivity.class);
        intent.putExtra("user_avatar", info.getIcon());
        intent.putExtra("user_nick", info.getName());
        intent.putExtra("user_id", info.getId());//对方id
        intent.putExtra("video_type", info.getCallType());
        intent.putExtra("enter_time", System.currentTimeMillis());
        // Passes 1 when the cached sex value is 0 and 0 for any other value.
        intent.putExtra("gender", CacheData.INSTANCE.getMSex() == 0 ? 1 : 0);

        try {
            // In the foreground the screen is shown at once, so nothing is kept. In the background
            // the event is kept in backgroundCallInfo.
            if (!ActivityStateTracker.isAppInBackground()) {
                backgroundCallInfo = null;//后台保存拨打电话信息清除
            } else {
                backgroundCallInfo = info;//后台保存拨打电话信息
                DomesticLog.flow(TAG + "启动通话界面:后台");
            }
            DomesticLog.flow(TAG + "启动通话界面");
            act.startActivity(intent);
            // Set only after startActivity returns. If it throws, callingUserId keeps its old
            // value, and later actions from this caller are ignored by acceptCallEvent.
            CallConfig.callingUserId = info.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断是否超延迟时间
    public static boolean isOutCallTime(long timeStamp) {
        long nowFData = System.currentTimeMillis();
        // A 10-digit stamp is read as seconds, so now is cut down to seconds too; any other stamp
        // is in milliseconds and its difference is cut down to seconds. Example: stamp S and now
        // S+31 give 31, which is 30 or more, so the call has timed out.
        boolean mill = String.valueOf(timeStamp).length() == 10;
        if (mill) {
            nowFData = nowFData / 1000;
        }

        return (nowFData - timeStamp) / (mill ? 1 : 1000) >= 30;
    }


    /**
     * 解析消息，获取电话相关信息
     */
    public static void parse(Conversation conversation, int flag) {
        // Each missing piece along the way (conversation, user id, nickname, last message,
        // elements, data) ends the parse with no event.
        if (conversation == null) {
            return;
        }

        String c2cUserID = conversation.getC2cUserID();
        String c2cNickname = conversation.getC2cNickname();
        if (TextUtils.isEmpty(c2cUserID) || TextUtils.isEmpty(c2cNickname)) {
            return;
        }

        Message lastMessage = conversation.getLastMessage();
        if (lastMessage == null) {
            return;
        }

        List<MessageBaseElement> list = lastMessage.getMessageBaseElements();
        if (list == null) {
            return;
        }

        int len = list.size();
        if (len <= 0) {
            return;
        }

        // Only the last element of the last message is examined, and only a CustomElement goes on.
        MessageBaseElement element = list.get(len - 1);
        if (element == null) {
            return;
        }

        boolean isCustomMessage = element instanceof CustomElement;
        if (isCustomMessage) {
            CustomElement ele = (CustomElement) element;
            byte[] data = ele.getData();
            if (data == null) {
                return;
            }

            long timeStamp = lastMessage.getTimestamp();

            // This is the same age rule as isOutCallTime. Example: a 13-digit millisecond stamp
            // 12000 ms old gives 12000 / 1000 = 12, under 30, so parsing continues.
            long nowFData = System.currentTimeMillis();
            boolean mill = String.valueOf(timeStamp).length() == 10;
            if (mill) {
                nowFData = nowFData / 1000;
            }

            long time = (nowFData - timeStamp) / (mill ? 1 : 1000);
            //30秒
            if (time >= 30) {
                return;
            }

            // The bytes are decoded with the platform default charset before being read as JSON.
            String contentStr = new String(data);
            {
                DomesticLog.flow(TAG + "内容信息：" + contentStr);
                DomesticLog.flow(TAG + "内容信息标签电话：" + flag);
            }
            parseContent(conversation, contentStr, timeStamp, flag);
        }
    }

    //解析content
    private static void parseContent(Conversation conversation, String content, long timeStamp, int flag) {
        DomesticLog.flow(TAG + "内容：" + content);
        TLCFCallBaseInfo callInfo = null;
        try {
            // Malformed JSON is caught and logged, leaving callInfo null so the check below ends
            // the parse.
            callInfo = new Gson().fromJson(content, TLCFCallBaseInfo.class);
        } catch (Exception e) {
            DomesticLog.flow(TAG + "异常解析");
            e.printStackTrace();
        }

        if (callInfo == null) {
            DomesticLog.flow(TAG + "电话类型：call info null");
            return;
        }

        int callType = callInfo.getImCallType();
        DomesticLog.flow(TAG + "flag电话类型：" + callType);

        // A value of -1 in either the call type or the action type stops the parse before any
        // state is touched.
        if (callType == -1) {
            return;
        }

        int actionType = callInfo.getImActionType();
        DomesticLog.flow(TAG + "flag电话操作类型：" + actionType);

        if (actionType == -1) {
            return;
        }

        // This is set only once both types are valid, just before the event is built.
        CallConfig.callMessageReceived = true;

        {
            DomesticLog.flow(TAG + "flag电话发送消息:" + flag);
        }

        // The peer's id, avatar and nickname come from the conversation, not the message body. The
        // timestamp is the server message time, which acceptCallEvent checks again for age on
        // incoming calls.
        TLCFEventCallData info = new TLCFEventCallData();
        info.setCallType(callType);//通话信息
        info.setTimeStamp(timeStamp);//服务器通话时间
        info.setActionType(actionType);//电话操作类型
        info.setId(conversation.getC2cUserID());//对方userid
        info.setIcon(conversation.getC2cFaceUrl());//icon
        info.setName(conversation.getC2cNickname());//nickname
        EventCallbackHolder.dispatchEvent(info);
        {
            DomesticLog.error(">>>>>>>>>>>>异常挂断TEST " + callType + ">>" + info);
        }
    }
}
