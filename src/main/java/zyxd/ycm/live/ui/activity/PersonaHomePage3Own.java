/*
 * Renders the profile page for the user whose id arrives in the intent's "userId" extra, always
 * passing mode 1 to PersonaHomeHelper and hiding the chat view. onCreate sets the layout, resolves
 * the viewer id and the target id, and wires the back button and the scroll listener. Each
 * onResume re-checks the introduction state, shows any pending forbid dialog and calls
 * requestData. requestData's profile result returns through onSuccess into initUserInfoValue,
 * which hands each section to the helper. The EventBus handlers patch the stored response or
 * schedule a delayed reload, and onDestroy removes that pending reload and releases the helper's
 * shared state.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.jallalix.VoicePlayerManager;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCIntroduceState;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportRes;
import com.jaltavel.baselibrary.callback.RequestCallback;
import com.jaltavel.baselibrary.event.TLCFLikeEvent;
import com.jaltavel.baselibrary.event.TLCFUpdatePersonalEve;

import app.ui.PersonaHomeHelper;
import app.ui.RequestHolder;

import java.util.LinkedHashMap;

import app.request.ApiCalls;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import app.request.RequestCallbackAdapter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.AppConfig3;
import app.config2.DomesticLog;
import common.PageStateCleaner;

import event.LoginDialog;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.family.giftwall.FamilyGiftWallViewModel;
import zyxd.ycm.live.ui.view.IntroduceView;
import zyxd.ycm.live.ui.view.ForbidDialog;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.DialogHelper;

//个人主页
public class PersonaHomePage3Own extends BasePage implements RequestCallback {

    private static String TAG = "pageHome----";

    /**
     * Holds the view logic and the animRunning flag that requestData checks; it is registered with
     * RequestHolder in onCreate and cleared there again in onDestroy.
     */
    private final PersonaHomeHelper helper = new PersonaHomeHelper();
    /**
     * fetchPersona reports back through this activity's onSuccess and onFail.
     */
    private final FindPresenter personHome = new FindPresenter();

    /**
     * The profile being shown; 0 when the intent has no extra, and reset to 0 by resetRes.
     */
    private long userId;
    private long myId;
    /**
     * Length of the voice signature from the last response; onPause touches the voice views only
     * when it is above 0.
     */
    private int voiceTime;
    private LinearLayout personEditTip;
    private FamilyGiftWallViewModel modelProvider;
    private TLDCPersonaRespond personaRespond;
    /**
     * Set by the LoginDialog event and consumed once by the next onResume.
     */
    private boolean showDialog;
    private LinkedHashMap<String, String> detailList = new LinkedHashMap<>();
    /**
     * One shared Runnable instance, so onDestroy can cancel every pending post of it with a single
     * removeCallbacks.
     */
    private final Runnable delayedRefresh = () -> {
        DomesticLog.info("刷新页面数据--编辑宣言入库需要时间，延迟1秒刷新");
        requestData();
    };


    /**
     * A banned profile (ban == 1) only shows the forbid view and returns, so no section is drawn
     * and voiceTime keeps its previous value.
     */
    private void initUserInfoValue(TLDCPersonaRespond respond) {
        if (respond.getBan() == 1) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showForbidView(this, "对方违反平台相关规定，已被封号。谨防受骗！");
            return;
        }

        loadFamilyGiftWall(respond.getL());
        int fromX = respond.getY();
        // Publishes the response's Y value through a static field that other code reads.
        AppConfig3.personaY = fromX;
        // The own video cover, which the video button's page (AppUtil.jumpToVideoCoverPage) plays.
        CacheData.INSTANCE.setVideoConverUrl(respond.getVideoCover());

        helper.showMoreEditButtons(this, respond, userId, 1);
        helper.showVideoPhoto(this, respond, userId, 1);
        helper.showDynamic(this, respond, userId, 1);
        helper.showAlbum(this, respond, userId, 1);
        helper.showCoverMedia(this, respond, userId, 1);
        helper.showLove(this, respond, userId, 1);
        helper.showVoiceSign(this, respond, userId, 1);
        voiceTime = respond.getVoiceTime();
        helper.showUserInfo(this, respond, userId, 1);
        helper.showFamily(this, respond);
        helper.showFollowButton(this, userId, respond);
        helper.showLikeButton(this, respond, userId, 1);
        helper.showBasicInfo(this, respond, userId, 1);
        showEditTip(respond);

        DomesticLog.infoTagged("混流开关：", "" + respond.getMixedFlow());
        // Copies the response's mixed-flow switch into the global AppConfig2 setting.
        AppConfig2.INSTANCE.setMixVideo(respond.getMixedFlow());

        helper.showCertifications(this, respond, userId);


        helper.showOfficialTip(this, respond, userId, 1);
    }

    /**
     * Observes with this activity as lifecycle owner, so updates stop once it is destroyed; failed
     * results draw nothing, and the response's L value is passed through to showGiftWall.
     */
    private void loadFamilyGiftWall(String l) {
        if (modelProvider != null) {
            modelProvider.getGiftWall(userId).observe(this, result -> {
                if (result.isSuccess()) {
                    helper.showGiftWall(this, userId, l, result.getData());
                }
            });
        }
    }

    // 从本地存储读取登录用户 id
    private long getCachedUserId() {
        // Yields 0L when nothing is stored, which initBaseData treats as "no user".
        return getSharedPreferences("kotlin_demo_file", MODE_PRIVATE).getLong("user_id", 0L);
    }

    /**
     * If both id sources give 0, it toasts and returns early, so userId stays 0 and the gift
     * views, chat view and up/down buttons are left untouched; onResume still requests data
     * afterwards with myId 0.
     */
    private void initBaseData() {
        myId = CacheData.INSTANCE.getMUserId();
        if (myId == 0) {
            myId = getCachedUserId();
            if (myId == 0) {
                AppUtil.showToast("应用异常，请退出重新登录！");
                return;
            } else {
                DataUtil.cacheUserId(this, myId);
            }
        }
        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent.
            userId = getIntent().getLongExtra("userId", 0);
            helper.setPersonaUserId(userId);
            helper.initGiftViews(this);
        }
        findViewById(R.id.personChatView).setVisibility(View.GONE);
        helper.showUpDownButtons(this, userId, 1);
    }

    /**
     * Only sets a flag; the dialog itself is shown on the next onResume, when the page is in
     * front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Opengift_(LoginDialog dialog) {
        showDialog = true;
        DomesticLog.info("pageHome Opengift_");
    }


    /**
     * Skipped while the helper's animation runs; otherwise it starts two independent requests, the
     * profile through the presenter and the report through ApiCalls, whose disposable is kept by
     * the page.
     */
    private void requestData() {
        if (helper.animRunning) {
            DomesticLog.info("个人主页--不刷新--自己");
            return;
        }
        personHome.fetchPersona(new TLDCPersonaRequest(myId, userId), this);
        addDisposable(ApiCalls.fetchUserReport(new TLDCUserCoReportReq(
                CacheData.INSTANCE.getMUserId(), userId), new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object o, String s, int i, int i1) {
                super.onSuccess(o, s, i, i1);
                // Results of any other type are ignored.
                if (o instanceof TLDCUserCoReportRes) {
                    helper.showPersonalityTest(PersonaHomePage3Own.this, (TLDCUserCoReportRes) o);
                }
            }
        }));
    }

    /**
     * Shared by the back button and onBackPressed: drops detailList, which is why onDestroy checks
     * it for null, and finishes the page.
     */
    private void resetRes() {
        if (detailList != null) {
            detailList.clear();
            detailList = null;
        }
        userId = 0;
        finish();
    }

    @Override
    public void onSuccess(Object o, String s, int i, int i1) {
        // The response is kept so onLikeEventChange can patch it and redraw without a new request.
        personaRespond = (TLDCPersonaRespond) o;
        initUserInfoValue(personaRespond);
    }

    @Override
    public void onFail(String s, int i, int i1) {
        AppUtil.showToast("网络异常：" + s + " " + i);
    }

    /**
     * Visibility comes from the global reward flag, not from the response.
     */
    private void showEditTip(TLDCPersonaRespond respond) {
        personEditTip = findViewById(R.id.personEditTip);
        DomesticLog.infoTagged(TAG, "资料奖励未完成：" + AppConfig3.profileRewardUnfinished);
        if (AppConfig3.profileRewardUnfinished) {
            personEditTip.setVisibility(View.VISIBLE);
        } else {
            personEditTip.setVisibility(View.GONE);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePersonalEve(TLCFUpdatePersonalEve event) {
        DomesticLog.info("pageHome 刷新页面数据 UpdatePersonalEve--own");
        // Only update type 1 reloads; the 1000 ms delay lets the edited text be stored first, and
        // each event posts one more run.
        if (event.getUpdateType() == 1) {
            ActivityManager2.mainHandler.postDelayed(delayedRefresh, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEventChange(TLCFLikeEvent event) {
        // Ignored until the first profile response arrives; the like value is written into Z and
        // only the follow button is redrawn.
        if (personaRespond != null) {
            personaRespond.setZ(event.getLike());
            helper.showFollowButton(this, userId, personaRespond);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which has already started closing the page.
        resetRes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(helper.getLayoutRes());
        ActivityManager2.setCurrentAppCompat(this);
        // Created before initBaseData and onResume, so loadFamilyGiftWall finds it when data
        // arrives.
        modelProvider = new ViewModelProvider(this).get(FamilyGiftWallViewModel.class);

        RequestHolder.getInstance().setRequest(helper);
        findViewById(R.id.personaBanner).setBackgroundResource(R.drawable.bdxunyou_bg_personal_default);
        back();
        initBaseData();
        personalSvListener();
    }

    private void back() {
        // This button bypasses onBackPressed and calls resetRes directly.
        findViewById(R.id.personaBack).setOnClickListener(view -> resetRes());
    }

    private void introduceCheck() {
        // Only a TLDCIntroduceState result updates the view; failures change nothing.
        addDisposable(ApiCalls.checkIntroduceStatus(new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object o, String s, int i, int i1) {
                super.onSuccess(o, s, i, i1);
                if (o instanceof TLDCIntroduceState) {
                    updateIntroduceCheckCode((TLDCIntroduceState) o);
                }
            }
        }));
    }

    private void personalSvListener() {
        findViewById(R.id.personalSv).setOnScrollChangeListener((View.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Clamps the offset to 0..255 for updateTopBar: scrollY 400 gives 255, 100
                    // stays 100, and a negative overscroll value is skipped.
                    int height = scrollY;
                    if (height > 255) {
                        height = 255;
                    }
                    if (height >= 0) {
                        helper.updateTopBar(this, height);
                    }
                });
    }

    private void updateIntroduceCheckCode(TLDCIntroduceState state) {
        IntroduceView introduceView = findViewById(R.id.mIntroduceView);
        if (introduceView != null) {
            // The last argument is true only when the shown profile is the cached login user.
            introduceView.updateCheckState(state, false, userId == CacheData.INSTANCE.getMUserId());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        DomesticLog.info("pageHome onResume");
        ActivityManager2.setCurrentAppCompat(this);

        // Runs on every resume, so coming back from an edit page shows fresh data.
        introduceCheck();

        if (showDialog) {
            showDialog = false;
            DomesticLog.info("禁止弹窗 personHome");
            ForbidDialog dialog = new ForbidDialog(this, R.layout.bdxunyou_dialg_refuse_view);
            dialog.setOnClick(R.id.btn_surec, v -> {
                dialog.dismiss();
            });

            dialog.show();
        }

        requestData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DomesticLog.info("pageHome onPause");
        // With a voice signature and the global playing flag set, it shows the pause icon and
        // rebinds the player to the length view; it then stops the helper's own playback if
        // running.
        if (voiceTime > 0) {
            //处理播放返回时状态
            if (AppConfig3.voicePlaying) {
                ImageView pause = findViewById(R.id.personaVoicePause);
                ImageView play = findViewById(R.id.personaVoicePlay);
                pause.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                TextView timeView = findViewById(R.id.personaVoiceLength);
                VoicePlayerManager.getInstance().bindVoice(timeView, voiceTime, play);
            }


            if (helper.isVoicePlaying()) {
                helper.stopVoice();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending delayed reload so requestData never runs on a destroyed page.
        ActivityManager2.mainHandler.removeCallbacks(delayedRefresh);
        // Reset so a later page using the helper is not blocked from loading.
        helper.animRunning = false;
        RequestHolder.getInstance().clearRequest();
        if (detailList != null) {
            detailList.clear();
        }
        helper.releaseGiftViews();
        PageStateCleaner.clearAll();
        personEditTip = null;
    }

}
