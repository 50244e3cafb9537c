/*
 * Shows another user's profile page. onCreate wires the layout, presenter and RequestHolder, then
 * resolves the viewer's own id and the target userId. onResume refreshes the page through
 * requestData, except right after a video click. The persona response arrives in
 * initUserInfoValue, which stores it in personaRespond and hands it to PersonaHomeHelper's show
 * methods. EventBus subscribers patch that stored response or change refresh flags. backOut and
 * onDestroy both clear AppConfig3.configValueO0 or RequestHolder and PersonaHomePageData state.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import app.jallalix.GuardManager;
import app.jallalix.VoicePlayerManager;

import contract.RefreshHandler;

import com.bdxunyou.yikuo.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCLaunchPersonHomeEvent;
import com.jaltavel.baselibrary.bean.TLDCMapLocation;
import com.jaltavel.baselibrary.bean.TLDCNextUserList;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicSimpleRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportRes;
import com.jaltavel.baselibrary.event.TLCFLikeEvent;
import com.jaltavel.baselibrary.event.TLCFPageEvent;
import com.jaltavel.baselibrary.event.TLCFUpdatePersonalEve;
import com.jaltavel.baselibrary.event.UserInfoCallClick;
import com.jaltavel.baselibrary.event.task.EventMsg;
import com.jaltavel.baselibrary.event.task.EventReceiver;
import com.jaltavel.baselibrary.event.task.EventTask;

import app.ui.PersonaHomeHelper;
import app.ui.RequestHolder;

import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.config2.CommonUtil;
import app.config2.AppConfig2;
import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.AnalyticsTracker;
import common.CacheCleaner;
import app.config2.DomesticLog;

import event.DynamicUpdateEvent;
import events.GuardOpenEvent;
import events.OpenGiftEvent;
import events.RenameEvent;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.family.giftwall.FamilyGiftWallViewModel;
import zyxd.ycm.live.ui.view.ForbidDialog;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.DialogUtil;
import zyxd.ycm.live.utils.SoundPoolUtils;

import avatar.AvatarPlaceholder;

/**
 * 用户主页
 */

public class PersonaHomeActivity extends BasePage implements RefreshHandler, EventReceiver {

    /**
     * Viewer's own id: CacheData first, then the "user_id" preference; stays 0 if both are
     * missing.
     */
    private long myId;
    /**
     * Profile owner, read from the "userId" intent extra with 0 as the default; resetRes sets it
     * back to 0.
     */
    private long userId;

    /**
     * Draws every section of the page; its animRunning flag decides whether requestData fetches
     * persona data and whether dynamic-like events are applied.
     */
    private final PersonaHomeHelper helper = new PersonaHomeHelper();
    private final FindPresenter findPresenter = new FindPresenter();

    private FamilyGiftWallViewModel modelProvider;

    /**
     * Voice signature length taken from the response; onPause only touches voice UI when it is
     * above 0.
     */
    private int voiceTime;
    /**
     * Set by OpenGiftEvent and used once in onResume, which clears it after showing the dialog.
     */
    private boolean showDialog;

    /** 当前页面使用这个管理 */
    private TLDCPersonaRespond personaRespond;

    /**
     * initBaseData must run before the up/down buttons are bound, because they need userId from
     * the intent. Data is not requested here; onResume, which follows onCreate, does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(helper.getLayoutRes());

        // Cleared when the page opens, set from the response for sex value 1, and cleared again in
        // backOut.
        AppConfig3.configValueO0 = 0L;
        modelProvider = new ViewModelProvider(this).get(FamilyGiftWallViewModel.class);
        // The helper stays registered until backOut or onDestroy clears RequestHolder.
        RequestHolder.getInstance().setRequest(helper);
        findPresenter.attachView(this);
        ActivityManager2.setCurrentAppCompat(this);

        AnalyticsTracker.trackEventBasic("load_Personal_Page");

        findViewById(R.id.personaBanner)
                .setBackgroundResource(R.drawable.bdxunyou_bg_personal_default);

        // For cached sex value 1, the next-user list may be fetched using the id stored in
        // preferences; the result arrives in getNextUserListSuccess.
        if (CacheData.INSTANCE.getMSex() == 1) {
            if (CacheData.INSTANCE.getUseranim_msg() == "") {
                findPresenter.getNextUserList(new TLDCTest(getCachedUserId()));
            }
        }

        back();
        initBaseData();

        helper.bindUpDownButtons(this, userId, 0);
        helper.showUpDownButtons(this, userId, 0);
        personalSvListener();
    }

    /**
     * Returns 0 when the "user_id" key is missing from the "kotlin_demo_file" preferences.
     */
    private long getCachedUserId() {
        SharedPreferences sp = getSharedPreferences("kotlin_demo_file", MODE_PRIVATE);
        return sp.getLong("user_id", 0L);
    }

    private void initBaseData() {
        myId = CacheData.INSTANCE.getMUserId();
        // When CacheData has no id, the preference value is used and written back through
        // DataUtil.cacheUserId. If both are 0, a toast is shown and the intent is never read, so
        // userId stays 0.
        if (myId == 0) {
            long myIdFromSp = getCachedUserId();
            myId = myIdFromSp;
            if (myIdFromSp == 0) {
                AppUtil.showToast("应用异常，请退出重新登录！");
                return;
            }
            DataUtil.cacheUserId(this, myIdFromSp);
        }

        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getLongExtra("userId", 0);

            helper.setPersonaUserId(userId);
            helper.initGiftViews(this);
        }
    }

    /**
     * The report request always goes out; only the persona fetch below is skipped while
     * helper.animRunning is true.
     */
    private void requestData() {
        TLDCUserCoReportReq pageBean = new TLDCUserCoReportReq(CacheData.INSTANCE.getMUserId(), userId);
        addDisposable(ApiCalls.fetchUserReport(pageBean, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object result, String msg, int requestCode, int status) {
                super.onSuccess(result, msg, requestCode, status);
                if (result instanceof TLDCUserCoReportRes) {
                    TLDCUserCoReportRes res = (TLDCUserCoReportRes) result;
                    helper.showPersonalityTest(PersonaHomeActivity.this, res);
                }
            }
        }));

        if (helper.animRunning) {
            DomesticLog.info("个人主页--不刷新--他人");
            return;
        }

        // 获取Base数据
        PersonaHomePageData.getInstance().getPersonaHomeData(userId, t -> {
            // A null persona result leaves the page as it was.
            if (t != null) {
                initUserInfoValue(t);
            }
        });
    }

    /**
     * 根据主页数据刷新页面
     */
    private void initUserInfoValue(TLDCPersonaRespond respond) {
        // Kept so that later like and dynamic-like events can update it and redraw without a new
        // request.
        personaRespond = respond;
        if (CacheData.INSTANCE.getMSex() == 1) {
            AppConfig3.configValueO0 = respond.getM();
        }

        // The ban check comes first, so a user who is both banned and logged out gets the ban
        // text. Either case returns before any section is drawn.
        if (respond.getBan() == 1) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showForbidView(this, "对方违反平台相关规定，已被封号。谨防受骗！");
            return;
        } else if (respond.getLogout() == 2) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showForbidView(this, "对方已注销账号。");
            return;
        }

        // The response's L value is passed on as the sex argument for drawing the gift wall.
        loadFamilyGiftWall(respond.getL());

        AppConfig3.configValueL = respond.getY();

        // 个人主页顶部更多按钮，编辑资料和编辑签名入口
        helper.showMoreEditButtons(this, respond, userId, 0);
//        设置底部电话、签友圈
        helper.bindBottomBar(this, respond, userId);
        // 显示关注按钮
        helper.showFollowButton(this, userId, respond);
//        显示动态
        helper.showDynamic(this, respond, userId, 0);
//        显示相册
        helper.showAlbum(this, respond, userId, 0);
//        显示封面视频、图片
        helper.showCoverMedia(this, respond, userId, 0);
//        显示感情状态
        helper.showLove(this, respond, userId, 0);
//        显示语音签名
        helper.showVoiceSign(this, respond, userId, 0);
        // Saved for onPause, which uses it to reset and stop the voice signature player.
        voiceTime = respond.getVoiceTime();
//        显示基础信息
        helper.showUserInfo(this, respond, userId, 0);
        helper.showFamily(this, respond);
//        显示个人介绍
        helper.showIntroduce(this, respond, userId, 0);
//        显示点赞列表布局
        helper.showLikeButton(this, respond, userId, 0);
        // 【守护】
        new GuardManager().showPersonGuardEntrance(
                this, respond, (int) userId);

//        显示信息、签名、兴趣爱好
        helper.showBasicInfo(this, respond, userId, 0);

        DialogUtil.showVideoTips(this, respond.getCallGiveGold(), respond.getM());
        // 混流
        DomesticLog.infoTagged("混流开关：", "" + respond.getMixedFlow());
        // The mixed-flow flag from this profile is stored globally in AppConfig2.
        AppConfig2.INSTANCE.setMixVideo(respond.getMixedFlow());

//        个人主页认证标签
        helper.showCertifications(this, respond, userId);
//        客服、线人小气泡
        helper.showOfficialTip(this, respond, userId, 0);
    }

    private void loadFamilyGiftWall(String sex) {
        FamilyGiftWallViewModel model = modelProvider;
        // modelProvider is set in onCreate, so it is normally present here. Only successful
        // results reach helper.showGiftWall; failures draw nothing.
        if (model != null) {
            model.getGiftWall(userId).observe(this, result -> {
                if (result.isSuccess()) {
                    helper.showGiftWall(PersonaHomeActivity.this, userId, sex, result.getData());
                }
            });
        }
    }

    /**
     * 重置数据
     */
    private void resetRes() {
        // Clears the cached next-user list, its index and its count, zeroes userId, then closes
        // the page.
        CacheData data = CacheData.INSTANCE;
        data.setUseranim_msg("");
        data.setUseranim_num(0);
        data.setUseranim_page(0);
        userId = 0;
        finish();
    }

    private void back() {
        findViewById(R.id.personaBack).setOnClickListener(v -> backOut());
    }

    /**
     * 个人主页滑动监听
     */
    private void personalSvListener() {
        findViewById(R.id.personalSv).setOnScrollChangeListener(
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // scrollY is capped at 255 before the top bar is updated; for example, a
                    // scroll of 400 is passed on as 255. Negative values are ignored.
                    if (scrollY > 255) {
                        scrollY = 255;
                    }
                    if (scrollY >= 0) {
                        helper.updateTopBar(this, scrollY);
                    }
                });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GuardOpenEvent(GuardOpenEvent event) {
        DomesticLog.info("pageHome 刷新守护数据 GuardOpenEvent");
        // Type 0 re-runs onResume directly, which calls requestData again unless the video-click
        // flag is set.
        if (event.getType() == 0) {
            onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Opengift_(OpenGiftEvent event) {
        // Only sets the flag; the dialog appears on the next onResume.
        showDialog = true;
        DomesticLog.info("pageHome Opengift_");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchPersonHomeEvent(TLDCLaunchPersonHomeEvent event) {
        // Opening another profile closes this one.
        resetRes();
    }

    /**
     * 改名后刷新个页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRename(RenameEvent event) {
        // Clearing animRunning lets the next requestData fetch persona data again.
        helper.animRunning = Boolean.FALSE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePersonalEve(TLCFUpdatePersonalEve event) {
        DomesticLog.info("pageHome 刷新页面数据 UpdatePersonalEve");
        // Only update type 0 refreshes the page. The force flag clears animRunning first, so
        // requestData does not skip the persona fetch.
        if (event.getUpdateType() == 0) {
            if (event.getForce()) {
                helper.animRunning = Boolean.FALSE;
            }
            requestData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void personaEvent(TLCFPageEvent event) {
    }

    public void backOut() {
        DomesticLog.info("销毁页面");
        // 标识用户主页未打开
        AppConfig3.configValueO0 = 0L;
        RequestHolder.getInstance().clearRequest();
        PersonaHomePageData.getInstance().onDestroy();
        // 注销通知
        EventTask.getInstance().unregister(this);
        // Both branches end in resetRes; when the page was opened from a notification, the home
        // screen is started first.
        if (CommonUtil.isFromNotify(getIntent())) {
            AppUtil.startHomeFromNotify(this, false);
            resetRes();
        } else {
            resetRes();
        }
    }

    @Override
    public void getNextUserListSuccess(TLDCNextUserList obj) {
        DomesticLog.infoTagged("nextuserid", "1111111111   " + obj.getA().size());
        CacheData data = CacheData.INSTANCE;
        // The index starts at -1 and the page count is the list size. With size 0, -1 >= -1 hides
        // the button; with size 3, -1 >= 2 is false, so the button shows unless AvatarPlaceholder
        // hides this user.
        data.setUseranim_num(-1);
        data.setUseranim_msg(new Gson().toJson(obj));
        data.setUseranim_page(obj.getA().size());
        DomesticLog.infoTagged("getNextUserList", data.getUseranim_msg());

        if (data.getUseranim_num() >= data.getUseranim_page() - 1) {
            DomesticLog.infoTagged("acaca", "隐藏" + data.getUseranim_num());
            findViewById(R.id.next_user).setVisibility(View.GONE);
        } else {
            DomesticLog.infoTagged("acaca", "显示" + data.getUseranim_num());
            if (!AvatarPlaceholder.isHidden(userId)) {
                findViewById(R.id.next_user).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.next_user).setVisibility(View.GONE);
            }
        }
    }

    public void getLocationSuccess(TLDCMapLocation obj) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(int status, int msgType, String msg) {
    }

    public void startFilter(int requestCode, int status) {
    }

    @Override
    public void onReceiver(EventMsg msg) {
    }

    @Override
    public void onBackPressed() {
        // backOut runs after the default back handling and calls finish again through resetRes.
        super.onBackPressed();
        backOut();
    }

    @Override
    protected void onDestroy() {
        // Releases sound, voice and gift views, and clears PersonaHomePageData and RequestHolder
        // again in case backOut did not run.
        super.onDestroy();
        SoundPoolUtils.getInstance(this, false, true).release();
        helper.animRunning = Boolean.FALSE;
        helper.releaseGiftViews();
        CacheCleaner.clear();
        PersonaHomePageData.getInstance().onDestroy();
        VoicePlayerManager.getInstance().release();
        // 注销Request
        RequestHolder.getInstance().clearRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoCallClick(UserInfoCallClick event) {
        // The chat is started from whichever activity is on top, not necessarily this page.
        helper.startPrivateChat(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEventChange(TLCFLikeEvent event) {
        // Events that arrive before the first response has loaded are ignored.
        if (personaRespond != null) {
            personaRespond.setZ(event.getLike());
            helper.showFollowButton(this, userId, personaRespond);
        }
    }

    /**
     * 个人动态页面点赞同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLikeEvent(DynamicUpdateEvent event) {
        // Applied only while animRunning is true. Items are matched by dynamic id, then the stored
        // like count (H) and liked state (I) are overwritten before the helper redraws.
        if (personaRespond != null && helper.animRunning) {
            List<TLDCPersonaDynamicSimpleRespond> q3 = personaRespond.getQ3();
            if (q3 != null) {
                q3.forEach(item -> {
                    String itemId = item.getA();
                    if (!TextUtils.isEmpty(itemId)) {
                        if (itemId.equals(event.getDynamicId())) {
                            boolean status = event.isLiked();
                            item.setH(event.getLikeCount());
                            item.setI(status);
                        }
                    }
                });
            }
            helper.refreshDynamicLikes(event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DomesticLog.info("pageHome onPause");
        // With a voice signature and configFlagQ set, the voice views are reset to their paused
        // icons and rebound; any playing voice is then stopped.
        if (voiceTime > 0) {
            if (AppConfig3.configFlagQ) {
                ImageView personaVoicePause = findViewById(R.id.personaVoicePause);
                ImageView personaVoicePlay = findViewById(R.id.personaVoicePlay);
                personaVoicePause.setVisibility(View.VISIBLE);
                personaVoicePlay.setVisibility(View.GONE);
                VoicePlayerManager.getInstance().bindVoice(findViewById(R.id.personaVoiceLength), voiceTime,
                        personaVoicePlay);
            }
            if (helper.isVoicePlaying()) {
                helper.stopVoice();
            }
        }
        SoundPoolUtils.getInstance(this, false, true).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DomesticLog.info("pageHome onResume");
        ActivityManager2.setCurrentAppCompat(this);

        helper.refreshStrikeCount(this);

        // The forbid dialog is shown once per OpenGiftEvent because the flag is cleared first.
        if (showDialog) {
            showDialog = false;
            DomesticLog.info("禁止弹窗 personHome");
            ForbidDialog dialog = new ForbidDialog(this, R.layout.bdxunyou_dialg_refuse_view);
            dialog.setOnClick(R.id.btn_surec, (view) -> dialog.dismiss());
            dialog.show();
        }

        // 视频返回不刷新页面
        if (PersonaHomePageData.getInstance().isClickVideo()) {
            PersonaHomePageData.getInstance().setClickVideo(false);
        } else {
            requestData();
        }
    }
}
