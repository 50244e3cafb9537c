/*
 * Keeps a 1v1 video call alive by sending a heartbeat request every 5 seconds on the shared
 * ActivityManager2 handler. start stores the call parameters in static fields and posts
 * heartbeatTask; each run fires a request and reposts itself until stop sets heartbeatStopped.
 * Responses refresh the cached balance. Code 1 means the server ended the call: the float window
 * closes, the call is hung up, a toast is shown, the heartbeat stops and an EventBus event with
 * action type 6 is posted. All state is static, so only one call session is tracked at a time.
 */
package videocall;

import android.annotation.SuppressLint;

import android.app.Activity;

import app.jallalix.CallFloatWindow;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCIdT;
import com.jaltavel.baselibrary.bean.TLDCVideoCall;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.AvatarBackgroundPicker;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.MFGT;

/**
 * 1v1视频通话心跳管理器。
 * 负责发送心跳保活、处理服务端返回的计费状态、通话结束控制。
 */
public class VideoCallHeartbeat {

    private static boolean sessionActive;

    private static int callType;

    private static long userId;

    private static long targetUserId;

    private static boolean heartbeatStopped;

    /**
     * 心跳定时任务，每5秒发送一次心跳
     */
    private static final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // Checked at the top of each tick, so a tick already queued when stop runs exits
            // without sending anything.
            if (isHeartbeatStopped()) {
                ActivityManager2.handler.removeCallbacks(getHeartbeatTask());
                return;
            }
            sendHeartbeat();
            DomesticLog.flow("通话心跳哒哒哒:开始");
            // The repost happens right after the request is fired, not after its response, so
            // ticks stay 5 s apart regardless of network latency.
            ActivityManager2.handler.postDelayed(this, 5000L);
        }
    };

    /**
     * 启动一次视频通话心跳会话。
     */
    public static void start(long targetId, int type) {
        callType = type;
        userId = CacheData.INSTANCE.getMUserId();
        targetUserId = targetId;
        heartbeatStopped = false;
        // Removing pending callbacks first keeps a repeated start from running two loops at once.
        // The immediate post means the first heartbeat goes out without waiting 5 s.
        ActivityManager2.handler.removeCallbacks(heartbeatTask);
        ActivityManager2.handler.post(heartbeatTask);
    }

    /**
     * 处理心跳接口返回结果，包括余额同步、悬浮窗关闭、余额不足提示等
     */
    private static void handleResult(TLDCHttpResult result) {
        DomesticLog.flow("视频通话流程_通话心跳");
        if (result == null) {
            return;
        }
        int code = result.getCode();
        DomesticLog.flow("视频通话流程_通话心跳，code:" + code);
        // Codes 0 and 1 both carry the balance; for example, a code 1 reply with balance 30 stores
        // 30 before the call is torn down.
        if (code == 0 || code == 1) {
            Object data = result.getData();
            if (data != null) {
                long balance = ((TLDCIdT) data).getB();
                CacheData.INSTANCE.setMUserBalance(balance);
                CommonUtil.updateBalance(ActivityManager2.getTopActivity(), balance);
            }
        }
        if (code == 1) {
            CallFloatWindow.removeFloatView();
            App.Companion.getCallController().hangup(String.valueOf(targetUserId), AppConfig3.hangUpType, callType);

            // Msg code 5 is treated as insufficient balance only when the current user is the
            // payer, who is sent to another page and shown a recharge hint; anyone else sees the
            // server's message.
            if (result.getMsgCode() == 5 && userId == AppConfig3.payerUserId.longValue()) {
                Activity f = ActivityManager2.getTopActivity();
                if (f != null) {
                    MFGT.INSTANCE.gotoEtcActivity(f);
                }
                ToastUtil.show("余额不足，请充值后再续缘分");
            } else {
                ToastUtil.show(result.getMsg());
            }
            DomesticLog.flow("视频通话流程_后台挂断");
            // stop runs after hangup because hangup still reads targetUserId, which stop resets to
            // 0.
            stop();
            DomesticLog.error(">>>>>>>>>>>>异常挂断TEST 心跳");
            TLCFEventCalling event = new TLCFEventCalling();
            event.setActionType(6);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 发送一次心跳请求。
     */
    @SuppressLint("CheckResult")
    public static void sendHeartbeat() {
        // After stop has zeroed targetUserId this returns early, so a stray call sends nothing.
        if (userId == 0 || targetUserId == 0) {
            return;
        }
        AvatarBackgroundPicker.isGirlBackground = true;
        TLDCVideoCall call = new TLDCVideoCall(userId, targetUserId, callType, "", "");
        DomesticLog.flow("通话心跳" + call);
        // Errors are resubscribed according to RetryWithDelay; only those left after retrying
        // reach onHeartbeatError, which does nothing with them.
        RetrofitHelper.INSTANCE.service().heartbeat1v1(call)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onHeartbeatResult(result),
                        throwable -> onHeartbeatError(throwable));
    }

    /**
     * 停止心跳，清理所有状态。
     */
    public static void stop() {
        // The flag is set as well as the callbacks removed, because a tick already running would
        // otherwise post itself again.
        heartbeatStopped = true;
        sessionActive = false;
        AppConfig3.callFlag = false;
        targetUserId = 0;
        ActivityManager2.handler.removeCallbacks(heartbeatTask);
        DomesticLog.flow("通话心跳哒哒哒:停止");
    }

    /**
     * 是否被停止心跳。
     */
    static boolean isHeartbeatStopped() {
        return heartbeatStopped;
    }

    /**
     * 获取心跳任务
     */
    static Runnable getHeartbeatTask() {
        return heartbeatTask;
    }

    /**
     * 心跳成功回调
     */
    private static void onHeartbeatResult(TLDCHttpResult result) throws Exception {
        handleResult(result);
    }

    /**
     * 心跳失败回调
     */
    private static void onHeartbeatError(Throwable err) throws Exception {
    }

    /**
     * 设置通话标志。
     *
     * @param flag 标志值
     */
    public static void setCallFlag(boolean flag) {
        // Writes the same shared flag that stop clears to false.
        AppConfig3.callFlag = flag;
    }
}
