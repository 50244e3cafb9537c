package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.bumptech.glide.Glide;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;
import com.jaltavel.baselibrary.service.ForegroundNotificationService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;

import app.config2.AppConfig3;
import app.config2.DomesticLog;
import app.jallalix.CallFloatWindow;
import app.manager.AppStateHelper;
import event.CallActionEvent;
import util.CallConfig;
import videocall.VideoCallHeartbeat;
import zyxd.ycm.live.App;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The in-call page. An outgoing call opens it through MFGT.gotoCallActivity (waiting for the other
 * side), an answered call from AnswerActivity (extra "answered"); the float window and the
 * relaunch paths open it again without extras, and it shows the current call. The call ends on
 * hang-up, or when the other side accepts-then-closes (CallActionEvent 5) or the call is cancelled,
 * rejected, times out or ends (TLCFEventCalling 2, 4, 5, 6).
 */
public class ActivityCall extends BaseActivity {

    private static String userId = "";
    private static String nick = "";
    private static String avatar = "";
    private static int callType;
    private static boolean connected;
    private static String orderId = "";
    private static int intimacy;
    /** The outgoing call of the current extras was handed to the engine already. */
    private static boolean placed;

    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readExtras(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readExtras(intent);
        initData();
    }

    private static void readExtras(Intent intent) {
        if (intent == null || !intent.hasExtra("user_id")) return;
        Object id = intent.getExtras().get("user_id");
        userId = id == null ? "" : String.valueOf(id);
        nick = intent.getStringExtra("user_nick");
        avatar = intent.getStringExtra("user_avatar");
        callType = intent.getIntExtra("video_type", 0);
        connected = intent.getBooleanExtra("answered", false);
        orderId = intent.getStringExtra("order_id");
        intimacy = intent.getIntExtra("intimacy", 0);
        placed = false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_call;
    }

    @Override
    public void initView() {
        stateView = findViewById(R.id.callState);
        findViewById(R.id.callHangUp).setOnClickListener(v -> hangUp());
    }

    @Override
    public void initData() {
        AppConfig3.inCallPage = true;
        AppConfig3.callPageType = 1;
        // An ongoing notification while the call lasts; a tap on it returns to this page.
        ForegroundNotificationService.Companion.start(this, ActivityCall.class);
        ((TextView) findViewById(R.id.callNick)).setText(nick);
        ImageView avatarView = findViewById(R.id.callAvatar);
        if (avatar != null && !avatar.isEmpty()) {
            Glide.with(this).load(avatar).into(avatarView);
        }
        showState();
        if (connected) VideoCallHeartbeat.start(AppUtil.toLong(userId), callType);
        // An outgoing call (not yet answered) is placed once: the order id names the room, else the room is
        // "caller_receiver" (the form CallMessageParser reads the receiver from).
        if (!connected && !placed && !userId.isEmpty()) {
            placed = true;
            String room = orderId == null || orderId.isEmpty() ? CacheData.INSTANCE.getMUserId() + "_" + userId : orderId;
            App.getLiveManager().call(Collections.singletonList(userId), callType, room, "",
                    this, CacheData.INSTANCE.getMSex(), intimacy);
        }
    }

    @Override
    public void start() {
        DomesticLog.flow("ActivityCall 通话页面：" + userId + "_" + callType + "_" + connected);
    }

    /** Leaving the page during the call (home key, another app) keeps the other side's video in the float window. */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (AppStateHelper.hasFloatPermission()) {
            CallFloatWindow.showFloatView(this, this, R.layout.bdxunyou_video_float_view, AppUtil.toLong(userId),
                    AppConfig3.isCameraClosed, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CallFloatWindow.removeFloatView();
    }

    private void showState() {
        String type = callType == 1 ? "语音通话" : "视频通话";
        stateView.setText(connected ? type + "中" : "正在等待对方接受邀请...");
    }

    /** The other side accepted (0) or closed (5) the call. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallAction(CallActionEvent event) {
        if (event.getAction() == 0) {
            connected = true;
            showState();
            VideoCallHeartbeat.start(AppUtil.toLong(userId), callType);
        } else if (event.getAction() == 5) {
            endCall();
        }
    }

    /** Cancelled (2), rejected (4), timed out (5) or ended (6). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalling(TLCFEventCalling event) {
        int type = event.getActionType();
        if (type == 2 || type == 4 || type == 5 || type == 6) {
            endCall();
        }
    }

    private void hangUp() {
        DomesticLog.flow("ActivityCall 挂断：" + userId);
        // Before the other side answers, the invitation is cancelled so that their phone stops ringing.
        if (!connected) {
            CallConfig.selfCancelState = 1;
            App.getCallController().cancelCall(userId);
        }
        App.getCallController().hangup(userId, AppConfig3.hangUpType, callType);
        endCall();
    }

    private void endCall() {
        connected = false;
        App.getCallController().releaseCall();
        AppConfig3.inCallPage = false;
        AppConfig3.callPageType = 0;
        ForegroundNotificationService.Companion.stop(this);
        CallFloatWindow.removeFloatView();
        if (!isFinishing()) finish();
    }
}
