/*
 * Runs the edit-profile screen, which loads the current user's editable details and persona, binds
 * them into the layout, and lets the user change the avatar, open the album page and see profile
 * completion progress. Loading is a chain: requestEditInfo fetches the edit details, and its
 * success calls requestUserInfo, which fetches completion progress and the persona and then fills
 * the views through UserInfoManager. An avatar change, whether from a picker callback or an
 * activity result, uploads the image, saves the new address, then restarts the same chain. Static
 * flags in AppConfig3 decide whether onResume refetches, and leaving the screen asks first when
 * UserInfoManager reports unapplied edits.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.jallalix.PersonaCache;
import app.jallalix.UserInfoManager;
import app.jallalix.VoicePlayerManager;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailInfo;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCIntroduceState;
import com.jaltavel.baselibrary.bean.TLDCPersonInfoCompletion;
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.CallbackString;
import com.jaltavel.baselibrary.event.TLCFUpdatePersonalEve;

import com.luck.picture.lib.basic.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiCalls;

import app.request.RequestCallbackAdapter;

import com.luck.picture.lib.entity.LocalMedia;

import upload.UploadCallback;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.AvatarUploader;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.config2.ToastUtil;

import zyxd.fish.chat.widget.TreasureProgressBar;
import zyxd.ycm.live.base.MyBaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.view.IntroduceView;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.SettingUtil;
import zyxd.ycm.live.utils.UploadUtils;

public class EditMyInfoActivity extends MyBaseActivity {
    /**
     * Request code for the image-picker result; onActivityResult uploads an avatar only for this
     * code together with RESULT_OK.
     */
    private final int ICON_CODE = 10000;
    /**
     * Taken from CacheData in onCreate before the first request; it is both the requester and the
     * target id of the persona fetch and part of every uploaded avatar's name.
     */
    private long myId;
    /**
     * Voice length from the last persona response; onPause binds the voice views only when this is
     * above zero.
     */
    private int voiceTime;
    FindPresenter presenter = new FindPresenter();
    /**
     * Set from the introduce-status check; while true, requestUserInfo leaves the introduce view
     * as that check bound it.
     */
    private boolean initIntroduce;
    /**
     * Keeps the delayed refresh posted in onResume so onDestroy can remove it from the main
     * handler.
     */
    private Runnable editInfoRefreshTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdxunyou_activity_eidt_user_base_info_layout);
        // Cleared here and set again in backClearData; onResume refetches while it is true.
        AppConfig3.configFlagK = false;
        ActivityManager2.setCurrentAppCompat(this);
        initTopView();
        initAvatarView();
        myId = CacheData.INSTANCE.getMUserId();
        // First load; the layout shows only the placeholder avatar until this chain completes.
        requestEditInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zeroing voiceTime keeps a late onPause from binding voice views on a destroyed screen.
        this.myId = 0;
        this.voiceTime = 0;
        // Without this, a refresh posted up to a second earlier could still run requestEditInfo
        // after the screen is gone.
        ActivityManager2.mainHandler.removeCallbacks(editInfoRefreshTask);
        PersonaCache.getInstance().release();
        VoicePlayerManager.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both conditions must hold: a voice exists and AppConfig3.configFlagQ is set; otherwise
        // the voice views keep their current state.
        if (voiceTime > 0 && AppConfig3.configFlagQ) {
            ImageView playView = findViewById(R.id.editVoidPlay);
            RelativeLayout pauseContain = findViewById(R.id.editVoidPause);
            playView.setVisibility(View.GONE);
            pauseContain.setVisibility(View.VISIBLE);
            TextView voiceLength = findViewById(R.id.editVoiceLength);
            VoicePlayerManager.getInstance().bindVoice(voiceLength, this.voiceTime, playView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager2.setCurrentAppCompat(this);
        UserInfoManager.getInstance().refreshState();
        // Any of the three flags triggers a refetch; configFlagP and configFlagR0 are reset here,
        // configFlagK is not, so every resume refetches until onCreate clears it.
        if (AppConfig3.configFlagP || AppConfig3.configFlagR0 || AppConfig3.configFlagK) {
            if (AppConfig3.configFlagP) {
                AppConfig3.configFlagP = false;
            }
            if (AppConfig3.configFlagR0) {
                AppConfig3.configFlagR0 = false;
                // With configFlagR0 the refresh waits 1000 ms before refreshing PersonaCache and
                // refetching; the task is stored so onDestroy can cancel it.
                ActivityManager2.mainHandler.postDelayed(editInfoRefreshTask = () -> {
                    DomesticLog.info("任务奖励--编辑用户成功后更新资料--" + AppConfig3.configFlagR0);
                    PersonaCache.getInstance().refresh();
                    requestEditInfo();
                }, 1000);
            } else {
                // Immediate path for configFlagP or configFlagK without configFlagR0: refresh the
                // cache and restart the load chain at once.
                DomesticLog.info("任务奖励--编辑用户成功后更新资料--进入2--" + AppConfig3.configFlagK);
                PersonaCache.getInstance().refresh();
                requestEditInfo();
            }
        }
        // Runs on every resume, so album changes made on the album page appear on return.
        initAlbum();//初始化相册
        // Also on every resume; its result may arrive before or after requestUserInfo, which is
        // why initIntroduce guards the persona-based binding.
        introduceCheck();
    }

    private void introduceCheck() {
        // Registering the call with addDisposable ties it to this activity; only a
        // TLDCIntroduceState result reaches the view.
        addDisposable(ApiCalls.checkIntroduceStatus(new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object dataParse, String msg, int code, int showCode) {
                super.onSuccess(dataParse, msg, code, showCode);
                if (dataParse instanceof TLDCIntroduceState) {
                    TLDCIntroduceState state = (TLDCIntroduceState) dataParse;
                    updateIntroduceCheckCode(state);
                }
            }
        }));
    }

    private void initAlbum() {
        UserInfoManager.getInstance().loadAlbum(this, status -> {
            DomesticLog.info("我的相册数据回调--" + status);
            // Any status other than 1 leaves the album views and click handlers unchanged.
            if (status == 1) {//成功
                List albumList = UserInfoManager.getInstance().getAlbumList();
                DomesticLog.info("我的相册数据赋值--" + albumList);
                ImageView editUserAlbumAdd = findViewById(R.id.editUserAlbumAdd);
                LinearLayout editUserAlbumContainer = findViewById(R.id.editUserAlbumContainer);
                // A null or empty list shows the add button and hides the container; one or more
                // images do the reverse, so exactly one of the two is visible.
                if (albumList != null && albumList.size() > 0) {
                    DomesticLog.info("相册图片：" + albumList.size());
                    editUserAlbumAdd.setVisibility(View.GONE);
                    editUserAlbumContainer.setVisibility(View.VISIBLE);
                    UserInfoManager.getInstance().showAlbum(this, albumList);
                } else {
                    editUserAlbumAdd.setVisibility(View.VISIBLE);
                    editUserAlbumContainer.setVisibility(View.GONE);
                }
                // Click handlers are set only after a successful load and are reset on each
                // success.
                albumClick();//相册跳转
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed; a cancelled picker returns a different result code and nothing
        // is uploaded.
        if (resultCode == RESULT_OK && requestCode == ICON_CODE) {
            loadIcon(data);
        }
    }

    private void backShowNoGetDialog() {//是否有未应用的资料
        // With unapplied edits the dialog's confirm click leaves; otherwise the screen closes at
        // once.
        if (UserInfoManager.getInstance().dirty) {
            new DialogHelper().showPersonalNoGetDialog(this, v -> backClearData());
        } else {
            backClearData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePersonalEve(TLCFUpdatePersonalEve event){
        DomesticLog.info("pageHome 刷新页面数据 UpdatePersonalEve EditMyInfoActivity");
        requestCompleteInfo();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    // 初始化top的view
    private void initTopView() {
        // The spacer gets the status-bar height so the top bar sits below the status bar.
        CommonUtil.fitStatusBar(this);
        LinearLayout topStatuesBar = findViewById(R.id.topStatuesBar);
        LinearLayout.LayoutParams statuesParams = (LinearLayout.LayoutParams) topStatuesBar.getLayoutParams();
        statuesParams.height = CommonUtil.getStatusBarHeight(this);
        topStatuesBar.setLayoutParams(statuesParams);
        // The title bar's back action goes through the same unsaved-edits check as the system back
        // key.
        AppUtil.initBackView(this,
                "编辑资料",
                null,
                0, false, loginType -> {
            //点击返回上一路
            backShowNoGetDialog();
        });
    }

    //初始化角像
    private void initAvatarView() {
        ImageView imgView = findViewById(R.id.editIcon);
        // Placeholder until initIcon shows the real or under-review avatar.
        ImageLoader.loadResource(imgView, R.mipmap.bdxunyou_lib_iv_bg_loading_avatar);
    }

    private void iconClick(TLDCPersonaRespond persona) {
        DomesticLog.info("编辑资料--性别--" + persona.getB() + "--审核中头像--" + persona.getX() + "--当前头像--" + persona.getL());
        LinearLayout iconLayout = findViewById(R.id.editIconLayout);
        iconLayout.setOnClickListener(v -> {
            // An empty getX() value lets the user pick a new avatar; a non-empty one blocks
            // picking and shows a toast, the same value that makes initIcon show the review tip.
            if (TextUtils.isEmpty(persona.getX())) {//审核中头像不为空显示提示弹窗
                CallbackString callback = newImagePath -> {
                    if (!TextUtils.isEmpty(newImagePath)) {
                        loadIcon2(newImagePath);
                    }
                };
                // A non-empty path from the picker is uploaded through loadIcon2; an empty one
                // does nothing.
                AvatarUploader uploader = new AvatarUploader();
                uploader.pickAvatar(this, callback, true);
            } else {
                ToastUtil.show("当前头像正在审核中，请耐心等待");
            }
        });
    }

    //跳转相册展示编辑页面
    private void jumpToAlbumOwnPage() {
        DomesticLog.info("编辑页面跳转编辑相册页面--");
        CommonUtil.openPage(this, AlbumOwnActivity.class, false);
    }

    //点击相册事件
    private void albumClick() {
        // The title, add button, image strip and right arrow all open the same album page.
        findViewById(R.id.editAlbumTitle).setOnClickListener(view -> {
            jumpToAlbumOwnPage();
        });
        findViewById(R.id.editUserAlbumAdd).setOnClickListener(view -> {
            jumpToAlbumOwnPage();
        });
        findViewById(R.id.editUserAlbumContainer).setOnClickListener(view -> {
            jumpToAlbumOwnPage();
        });
        findViewById(R.id.editUserAlbumRight).setOnClickListener(view -> {
            jumpToAlbumOwnPage();
        });
    }

    //请求用户信息
    private void requestUserInfo(TLDCEditUserDetailInfo editInfo) {
        DomesticLog.info("请求用户信息");
        TLDCPersonaRequest request = new TLDCPersonaRequest(myId, myId);
        // Completion progress is requested alongside the persona, so the progress bar can fill
        // before or after the persona arrives.
        requestCompleteInfo();
        presenter.fetchPersona(request, new RequestCallbackAdapter() {
            @Override
            public void onFail(String errorMsg, int code, int showCode) {
                super.onFail(errorMsg, code, showCode);
                AppUtil.showToast(errorMsg);
            }

            @Override
            public void onSuccess(Object dataParse, String msg, int code, int showCode) {
                super.onSuccess(dataParse, msg, code, showCode);
                try {
                    TLDCPersonaRespond respond = null;
                    if (dataParse != null) {
                        respond = (TLDCPersonaRespond) dataParse;
                    }
                    // Only a code of 1 with no data falls back to the cached persona; other codes
                    // with no data end in the network toast.
                    if (code == 1 && respond == null) {//无返回数据时取本地缓存的资料
                        respond = PersonaCache.getInstance().getCachedPersona(EditMyInfoActivity.this, null);
                    }
                    // Avatar click, avatar image, album and every UserInfoManager binding need the
                    // persona, so none runs without it; the try block keeps a binding exception
                    // from crashing the callback.
                    if (respond != null) {
                        DomesticLog.info("请求用户信息成功赋值---" + respond);
                        iconClick(respond);//编辑头像
                        initIcon(respond);
                        initAlbum();
                        UserInfoManager.getInstance().bindPersona(EditMyInfoActivity.this, respond, editInfo);
                        UserInfoManager.getInstance().bindProfile(EditMyInfoActivity.this, respond, editInfo);
                        UserInfoManager.getInstance().bindBeauty(EditMyInfoActivity.this, respond);
                        UserInfoManager.getInstance().bindEditInfo(EditMyInfoActivity.this, editInfo);
                        UserInfoManager.getInstance().bindUserDetail(editInfo);
                        UserInfoManager.getInstance().bindIntroduce(EditMyInfoActivity.this,respond);

                        voiceTime = respond.getVoiceTime();
                        // Skipped when the status check already bound non-empty content and image
                        // path, so older persona fields do not overwrite the checked version.
                        if (!initIntroduce) {
                            IntroduceView mIntroduce = findViewById(R.id.mIntroduceView);
                            mIntroduce.bindContent(respond.getIc(), respond.getIm(), true, true);
                        }
                    } else {
                        AppUtil.showToast("网络异常，请重试4！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //上传选中的头像
    private void loadIcon(Intent data) {
        ImageView imgView = findViewById(R.id.editIcon);
        // Only the first selected path is uploaded; an empty selection skips upload entirely.
        ArrayList<LocalMedia> selectedList = PictureSelector.obtainSelectorList(data);
        List<String> paths = SettingUtil.INSTANCE.getPicPath(selectedList);
        if (paths.size() != 0) {
            UploadCallback callback = new UploadCallback() {

                @Override
                public void uploadProgress(long currentSize, long totalSize) {
                }

                @Override
                public void uploadSuccess(String s, int index) {
                    DomesticLog.info("头像上传成功:" + s);
                    // The saved address joins the source domain, the fixed folder, the user id and
                    // the returned name; for id 42 and name "a.png" it ends in
                    // "client/head/img/42_a.png".
                    String source = DataUtil.getSourceDomain(EditMyInfoActivity.this) + "client/head/img/" + myId + "_" + s;
                    UserInfoManager.getInstance().saveIcon(EditMyInfoActivity.this, "c", source, -1, () -> {
                        DomesticLog.info("请求用户信息--头像上传服务器成功--更新信息--");
                        ImageView imgView = findViewById(R.id.editIcon);
                        DataUtil.cacheIcon(EditMyInfoActivity.this, source);//存储本地
                        // Sex 0 uses the girl placeholder and any other value the boy one while
                        // the new image loads.
                        if (CacheData.INSTANCE.getMSex() == 0) {
                            ImageLoader.loadWithPlaceholder(imgView, source, R.mipmap.bdxunyou_lib_iv_bg_circle_girl);
                        } else {
                            ImageLoader.loadWithPlaceholder(imgView, source, R.mipmap.bdxunyou_lib_iv_bg_circle_boy);
                        }
                        // Refreshing the cache before refetching keeps the fallback in
                        // requestUserInfo from serving the old avatar.
                        PersonaCache.getInstance().refresh();
                        requestEditInfo();
                    });
                }

                @Override
                public void uploadFail(String msg) {
                }
            };
            imgView.setAdjustViewBounds(true);
            // Upload name from the current time in milliseconds, so a time of 12345 gives
            // "12345.png".
            String ossPath = System.currentTimeMillis() + ".png";
            UploadUtils.INSTANCE.upload("client/head/img/", ossPath, paths.get(0), 1, callback, EditMyInfoActivity.this, myId);
        }
    }

    private void loadIcon2(String localImagePath) {
        ImageView imgView = findViewById(R.id.editIcon);
        // Guards against an empty path even though the picker callback already checks it.
        if (TextUtils.isEmpty(localImagePath)) {
            return;
        }
        UploadCallback callback = new UploadCallback() {

            @Override
            public void uploadProgress(long currentSize, long totalSize) {
            }

            @Override
            public void uploadSuccess(String s, int index) {
                DomesticLog.info("头像上传成功:" + s);
                String source = DataUtil.getSourceDomain(EditMyInfoActivity.this) + "client/head/img/" + myId + "_" + s;
                UserInfoManager.getInstance().saveIcon(EditMyInfoActivity.this, "c", source, -1, () -> {
                    DomesticLog.info("请求用户信息--头像上传服务器成功--更新信息--");
                    ImageView imgView = findViewById(R.id.editIcon);
                    DataUtil.cacheIcon(EditMyInfoActivity.this, source);//存储本地
                    if (CacheData.INSTANCE.getMSex() == 0) {
                        ImageLoader.loadWithPlaceholder(imgView, source, R.mipmap.bdxunyou_lib_iv_bg_circle_girl);
                    } else {
                        ImageLoader.loadWithPlaceholder(imgView, source, R.mipmap.bdxunyou_lib_iv_bg_circle_boy);
                    }
                    PersonaCache.getInstance().refresh();
                    requestEditInfo();
                });
            }

            @Override
            public void uploadFail(String msg) {
            }
        };
        imgView.setAdjustViewBounds(true);
        String ossPath = System.currentTimeMillis() + ".png";
        UploadUtils.INSTANCE.upload("client/head/img/", ossPath, localImagePath, 1, callback, EditMyInfoActivity.this, myId);
    }


    private void initIcon(TLDCPersonaRespond persona) {
        // A null persona leaves the placeholder avatar in place.
        if (persona == null) {
            return;
        }
        // The current avatar from getL() is cached even when a different one is under review.
        DataUtil.cacheIcon(this, persona.getL());
        ImageView tipView = findViewById(R.id.editReviewImg);//审核图片
        if (tipView == null) {
            return;
        }
        // A non-empty getX() value takes display priority over getL() and shows the review badge;
        // otherwise getL() is shown and the badge hidden.
        if (!TextUtils.isEmpty(persona.getX())) {//审核头像不等于空
            UserInfoManager.getInstance().showAvatar(this, persona.getX());
            tipView.setVisibility(View.VISIBLE);
        } else {
            UserInfoManager.getInstance().showAvatar(this, persona.getL());
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * 拉取人物资料
     */
    private void requestEditInfo() {
        DomesticLog.info("请求用户编辑信息 requestEditInfo");
        // Only a TLDCEditUserDetailInfo result continues to requestUserInfo; any other outcome
        // ends the chain and the views keep their earlier data.
        ApiCalls.getEditUserDetail(new TLDCEditUserDetailRequest(myId), null,
                new RequestCallbackAdapter() {
                    @Override
                    public void onSuccess(Object dataParse, String msg, int code, int showCode) {
                        super.onSuccess(dataParse, msg, code, showCode);
                        if (dataParse instanceof TLDCEditUserDetailInfo) {
                            TLDCEditUserDetailInfo editInfo = (TLDCEditUserDetailInfo) dataParse;
                            requestUserInfo(editInfo);
                        }
                    }
                });
    }

    private void initCompleteInfo(TLDCPersonInfoCompletion dataParse) {
        TreasureProgressBar mTreasureProgressBar = findViewById(R.id.treasureView_progress);
        // Progress 100 hides the reward area; any other value shows it and loads the medal image
        // from a remote address.
        mTreasureProgressBar.setProgress(dataParse.getProgress());
        LinearLayout reward_container = findViewById(R.id.reward_container);
        ImageView medal_iv = findViewById(R.id.medal_iv);
        if (dataParse.getProgress() == 100) {
            reward_container.setVisibility(View.GONE);
        } else {
            reward_container.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(medal_iv, "https://resource.app.example/server/public/media/个人勋章-小有名气-点亮.png");
        }
    }

    private void requestCompleteInfo() {
        TLDCPersonaInfoProgressRequest request = new TLDCPersonaInfoProgressRequest(myId);
        presenter.fetchPersonInfoProgress(request, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object dataParse, String msg, int code, int showCode) {
                super.onSuccess(dataParse, msg, code, showCode);
                // Non-null data is cast directly to TLDCPersonInfoCompletion; null leaves the
                // progress bar unchanged.
                if (dataParse != null) {
                    TLDCPersonInfoCompletion dataParse2 = (TLDCPersonInfoCompletion) dataParse;
                    initCompleteInfo(dataParse2);
                }
            }

            @Override
            public void onFail(String errorMsg, int code, int showCode) {
                super.onFail(errorMsg, code, showCode);
            }
        });
    }

    //介绍审核状态回调
    private void updateIntroduceCheckCode(TLDCIntroduceState checkState) {
        IntroduceView mIntroduceView = findViewById(R.id.mIntroduceView);
        if (mIntroduceView != null) {
            String content = checkState.getContent();
            String voiceUrl = checkState.getImagePath();
            // True only when both content and image path are non-empty; an empty one lets a later
            // persona response bind its own introduce content.
            initIntroduce = !TextUtils.isEmpty(content) && !TextUtils.isEmpty(voiceUrl);
            mIntroduceView.bindState(checkState,true,true);
            // Binds the checked state and content together so the view shows the status that
            // matches this content.
            mIntroduceView.bindContent(content, voiceUrl,true,true);
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through the unsaved-edits check instead of closing directly.
        backShowNoGetDialog();
    }

    private void backClearData() {
        // Calls the base class's onBackPressed, skipping this class's override, which would reopen
        // the check and loop.
        super.onBackPressed();
        // Set for whoever reads it next; onResume treats it as a reason to refetch.
        AppConfig3.configFlagK = true;
        // Clearing shared UserInfoManager state resets its unapplied-edits flag before the next
        // visit.
        UserInfoManager.getInstance().clear();
        this.finish();
    }
}
