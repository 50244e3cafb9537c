/*
 * The caller's details are kept in static fields filled by readExtras, so a relaunch without
 * extras shows the same pending call. initData marks the call page open in AppConfig3 and draws
 * the caller. If the nick is missing, it fetches the caller's profile and draws again. Accepting
 * stops the ring and hands the caller's details to ActivityCall while the call stays held.
 * Rejecting, and every close from the other side through the two EventBus handlers, goes through
 * close. close stops the ring, releases the engine's call and clears the AppConfig3 page flags.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.bumptech.glide.Glide;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config2.AppConfig3;
import app.config2.DomesticLog;
import app.manager.CallRingPlayer;
import app.manager.MediaVoiceManager;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import event.CallActionEvent;
import util.CallConfig;
import zyxd.ycm.live.App;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The incoming-call page (extras user_id, video_type, enter_time, gender, user_avatar, user_nick).
 * It rings until the call is accepted (then ActivityCall opens), rejected, or closed from the other
 * side (CallActionEvent 5; TLCFEventCalling 2 cancelled, 5 timed out, 6 ended). Opened again
 * without extras (float window, relaunch), it shows the pending call.
 */
public class AnswerActivity extends BaseActivity {

    /**
     * These fields are static, so they outlive this instance. An intent without user_id leaves
     * them as they were, and the page shows the previous caller again.
     */
    private static String userId = "";
    private static String nick = "";
    private static String avatar = "";
    private static int callType;
    private static int gender;
    private static long enterTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate runs, so whatever it triggers already sees
        // this call's values.
        readExtras(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new invitation that arrives while the page is open replaces the fields, and initData
        // redraws the call. An intent without user_id only redraws the stored call.
        readExtras(intent);
        initData();
    }

    private static void readExtras(Intent intent) {
        // Nothing here ever clears the stored call: an intent without user_id simply keeps it.
        if (intent == null || !intent.hasExtra("user_id")) return;
        // The id is read as an Object because it may be put as a number or as a string.
        // String.valueOf turns, for example, 1234L into "1234".
        Object id = intent.getExtras().get("user_id");
        userId = id == null ? "" : String.valueOf(id);
        nick = intent.getStringExtra("user_nick");
        avatar = intent.getStringExtra("user_avatar");
        callType = intent.getIntExtra("video_type", 0);
        gender = intent.getIntExtra("gender", 0);
        // A missing enter_time defaults to the moment the extras are read.
        enterTime = intent.getLongExtra("enter_time", System.currentTimeMillis());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_answer;
    }

    @Override
    public void initView() {
        findViewById(R.id.answerAccept).setOnClickListener(v -> accept());
        findViewById(R.id.answerReject).setOnClickListener(v -> reject());
    }

    @Override
    public void initData() {
        // These flags are cleared on leaving: answerPageOpen in stopRing, inCallPage and
        // callPageType in close. accept leaves the last two set for the call page.
        AppConfig3.inCallPage = true;
        AppConfig3.callPageType = 2;
        AppConfig3.answerPageOpen = true;
        ((TextView) findViewById(R.id.answerType)).setText(callType == 1 ? "邀请你语音通话" : "邀请你视频通话");
        showCaller();
        // An invitation names the caller by id only: the name and avatar come from the caller's profile.
        if ((nick == null || nick.isEmpty()) && !userId.isEmpty()) {
            ApiCalls.getPersonaHome2(AppUtil.toLong(userId), null, new RequestCallbackAdapter() {
                @Override
                public void onSuccess(Object result, String message, int status, int payload) {
                    TLDCPersonaRespond caller = (TLDCPersonaRespond) result;
                    nick = caller.getA();
                    avatar = caller.getL();
                    // The reply may arrive after the page has closed. The fields are still
                    // overwritten, but the views are touched only while the page is not finishing.
                    if (!isFinishing()) showCaller();
                }
            });
        }
    }

    private void showCaller() {
        ((TextView) findViewById(R.id.answerNick)).setText(nick);
        ImageView avatarView = findViewById(R.id.answerAvatar);
        // Glide is asked only for a non-empty avatar; otherwise the view keeps whatever it already
        // showed.
        if (avatar != null && !avatar.isEmpty()) {
            Glide.with(this).load(avatar).into(avatarView);
        }
    }

    @Override
    public void start() {
        DomesticLog.flow("AnswerActivity 来电：" + userId + "_" + callType + "_" + gender + "_" + enterTime);
    }

    /**
     * Both ring sources are silenced here. accept and close both go through this method, so either
     * way out stops the ring.
     */
    private void stopRing() {
        CallRingPlayer.getInstance().clearRinging();
        MediaVoiceManager.getInstance().stopRingtone();
        AppConfig3.answerPageOpen = false;
    }

    private void accept() {
        stopRing();
        // The call is accepted on the engine before ActivityCall starts. The caller's details
        // travel to it under the same extra keys this page reads.
        App.getLiveManager().acceptCall("", "", "", this, CacheData.INSTANCE.getMSex());
        Intent intent = new Intent(this, ActivityCall.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_nick", nick);
        intent.putExtra("user_avatar", avatar);
        intent.putExtra("video_type", callType);
        intent.putExtra("gender", gender);
        intent.putExtra("answered", true);
        startActivity(intent);
        // accept does not go through close: the call is not released, and inCallPage and
        // callPageType stay as initData set them.
        finish();
    }

    private void reject() {
        DomesticLog.flow("AnswerActivity 拒绝：" + userId);
        // selfRefuseState is set to 1 only on this path, not when the other side ends the call.
        CallConfig.selfRefuseState = 1;
        // The caller hears the refusal at once (onInviteeRejected) instead of waiting for the timeout.
        App.getCallController().reject();
        close();
    }

    private void close() {
        stopRing();
        // The engine stays busy with this invitation until its call is released.
        App.getCallController().releaseCall();
        AppConfig3.inCallPage = false;
        AppConfig3.callPageType = 0;
        // The isFinishing check avoids a second finish when an event and a button both lead here.
        if (!isFinishing()) finish();
    }

    /** Closed from the other side. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallAction(CallActionEvent event) {
        // Any other action value is ignored.
        if (event.getAction() == 5) close();
    }

    /** Cancelled (2), timed out (5) or ended (6). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalling(TLCFEventCalling event) {
        int type = event.getActionType();
        // Every other action type leaves the page ringing.
        if (type == 2 || type == 5 || type == 6) close();
    }
}
