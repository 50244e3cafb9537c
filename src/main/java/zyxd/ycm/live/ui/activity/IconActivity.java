/*
 * Runs the avatar step of sign-up: the user picks a picture, it is uploaded to storage, its full
 * URL is built from a bucket base URL, and the profile (id, avatar URL, nick, sex, age, inviter)
 * is sent to the server. On success the cached user is marked logged in and, by the cached sex
 * value, the flow goes to the home page (sex 1) or to one of several verify screens (any other
 * value). The picker sets iconLocalPath and the upload sets iconUrlPath: submit reads the first,
 * and uploadUserInfo sends the second. Sex 0 must pick a picture before going on, while sex 1 may
 * skip the step from the title bar.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import app.jallalix.VerifyNavigator;

import com.jaltavel.baselibrary.bean.TLDCAppInitResult;
import com.jaltavel.baselibrary.bean.TLDCPerfect;
import com.jaltavel.baselibrary.callback.CallbackString;
import com.jaltavel.baselibrary.trakerpoint.TrackerPoint;

import app.request.BucketProvider;
import app.request.UserInfoUploader;

import upload.UploadCallback;


import listener.LoginType;
import page.PageView;
import callback.BackCallback;

import app.config2.ActivityManager2;
import app.config2.AppConfig;
import app.config2.AppConfig3;
import app.config2.AvatarUploader;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.config2.SpCache;

import dialog.LoadingDialog;
import tracking.TrackPoint;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.PerfectInfoPresenter;
import zyxd.ycm.live.utils.AppInit;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.UploadUtils;

public class IconActivity extends BaseActivity implements UploadCallback, View.OnClickListener, PageView {

    private TextView next;// 下一步
    private ImageView iconIv;// 头像
    /**
     * Local file path from the album picker; it is null until a picture is chosen, and submit
     * treats null or empty as no picture.
     */
    private String iconLocalPath;// 头像地址
    /**
     * Full remote URL of the uploaded avatar, set only in uploadSuccess; it starts empty so the
     * profile can still be sent when nothing was uploaded.
     */
    private String iconUrlPath = "";// 头像地址
    private LinearLayout uploadIcon;// 上传图片
    private LoadingDialog loadDialog;
    /**
     * Attached in initView; this page receives its results only through hideLoading and showError.
     */
    private final PerfectInfoPresenter mPresenter = new PerfectInfoPresenter();

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_icon_page_layout;
    }

    @Override
    public void initView() {
        mPresenter.attachView(this);
        initBaseView();
        initBackView();
    }

    @Override
    public void initData() {

    }

    public void perfectInfoSuccess() {

    }

    private void initBaseView() {
        next = this.findViewById(R.id.icon_page_next);
        iconIv = this.findViewById(R.id.icon_page_icon);
        // Sex 1 previews the default picture from the app init result, but only once that result
        // is loaded; any other value shows the bundled girl placeholder. Neither preview sets
        // iconLocalPath, so neither is uploaded.
        if (CacheData.INSTANCE.getMSex() == 1) {
            TLDCAppInitResult bean = AppInit.getInstance().getInitInfo();
            if (bean != null) {
                DomesticLog.flow("加载后端男号默认图= " + bean.getE());
                loadIcon(bean.getE());
            }
        } else {
            iconIv.setImageResource(R.mipmap.bdxunyou_lib_iv_bg_circle_girl);
        }

        uploadIcon = this.findViewById(R.id.icon_page_upload);

        next.setOnClickListener(this);
        uploadIcon.setOnClickListener(this);
        TextView remind = this.findViewById(R.id.icon_remind);
        remind.setText(Html.fromHtml("上传清晰露脸头像，<font color='#FF2828'>交友成功率提高200%</font>"));
    }

    private void initBackView() {
        // Reset on every open; it is set to true only when a title-bar button on the sex-1 page is
        // pressed.
        SpCache.getInstance().putBoolean("outLoginPage", false);
        int sex = CacheData.INSTANCE.getMSex();
        // Sex values other than 0 and 1 get no title-bar setup at all.
        if (sex == 0) {
            // 女头像页
            initGirlBackView();
        } else if (sex == 1) {
            // 男头像页
            initBoyBackView();
        }
    }

    private void initBoyBackView() {
        // The right-side "跳过" action sends the profile without a new picture, so iconUrlPath stays
        // empty unless an upload has already finished; any other title-bar press leaves the page.
        AppUtil.initBackView(this, "本人头像", 0, false,
                "跳过", new BackCallback() {
                    @Override
                    public void callback(LoginType view) {
                        AppConfig3.configFlagC = true;
                        SpCache.getInstance().putBoolean("outLoginPage", true);
                        if (view == LoginType.TOP_VIEW_RIGHT_ICON) {
                            uploadUserInfo();
                            AppUtil.trackEvent(IconActivity.this, "click_JumpOverBT_InAvatarPage");
                            TrackerPoint.Companion.getInstance().track("UPLOAD_AVATAR_AND_JUMP", "上传头像处点击跳过点位", false);
                            TrackerPoint.Companion.getInstance().track(TrackPoint.click_JumpOverBT_InAvatarPage.getValue());
                        } else {
                            back();
                        }
                    }
                });
    }

    private void initGirlBackView() {
        CacheData mainData = CacheData.INSTANCE;
        // Verify type 1 builds the title bar with no callback and caches a flag; any other type
        // gets a callback that closes the page.
        if (mainData.getVerifyType() == 1) {
            mainData.setNewVerifyGirlHeadLocal(true);
            AppUtil.initBackView(this, "本人头像", 0, false, true,
                    "", "", null);
        } else {
            AppUtil.initBackView(this, "本人头像", 0, false, true,
                    "", "", new BackCallback() {
                        @Override
                        public void callback(LoginType view) {
                            back();
                        }
                    });
        }
    }

    /**
     * Clears the girl-page flag set in onResume before finishing, so it does not stay set once the
     * page is gone.
     */
    private void back() {
        AppConfig.INSTANCE.setIconGirlPage(false);
        AppUtil.trackEvent(this, "click_ReturnBT_InAvatarPage");
        finish();
    }

    private void loadIcon(String url) {
        // The placeholder shown while loading matches the sex: 0 gets the girl image, every other
        // value gets the boy image.
        int placeholder = CacheData.INSTANCE.getMSex() == 0
                ? R.mipmap.bdxunyou_lib_iv_bg_circle_girl
                : R.mipmap.bdxunyou_lib_iv_bg_circle_boy;
        ImageLoader.loadWithPlaceholder(iconIv, url, placeholder);
    }

    private void doUploadBaseInfoLogic() {
        DomesticLog.info("上报用户基础信息成功");
        // Runs only after the upload reports code 0.
        hideLoadingDialog();

        CacheData mainData = CacheData.INSTANCE;
        // Registration is complete: the user is signed in, as a known user's login marks it.
        mainData.setLogin(true);
        // Sex 0 always takes the app's default girl avatar, and the uploaded URL goes only into
        // the review field below; other values keep their previous avatar when nothing was
        // uploaded.
        if (mainData.getMSex() == 0) {
            mainData.setMAvatar(AppInit.getInstance().defaultIconGirl());// 女默认头像
        } else {
            if (!TextUtils.isEmpty(iconUrlPath)) {
                mainData.setMAvatar(iconUrlPath);
            }
        }
        mainData.setMAvatarReview(iconUrlPath);
        CommonUtil.updateAvatar(IconActivity.this, 1);// 更新头像

        int sex = mainData.getMSex();
        DomesticLog.flow("本人头像--认证状态= " + mainData.getVerifyType()
                + "--登录认证状态--" + mainData.getLoginVerifyState());
        // Sex 1 ends here with the home flag set and this page finished; every other value
        // continues to the verify routing.
        if (sex == 1) {
            // 男号走首页流程
            AppConfig.INSTANCE.setLogonHome(true);
            MFGT.INSTANCE.gotoHomeActivity(this);
            finish();
            return;
        }
        // 女号走认证流程流程
        if (mainData.getVerifyType() == 1) {
            // 老流程
            int loginVerifyState = mainData.getLoginVerifyState();
            // A stored phone number turns states 0 and 1 into 6, so a phone login skips the
            // carrier check. For example, state 1 with a number goes to real-name verify, and
            // state 1 without one goes to the carrier verify screen.
            if (!TextUtils.isEmpty(mainData.getUserPhoneNumber())) {
                // 数字登录处理
                if (loginVerifyState == 1 || loginVerifyState == 0) {
                    loginVerifyState = 6;
                }
            }
            // 先从认证过滤
            if (loginVerifyState == 1 || loginVerifyState == 0) {
                // 运营商认证
                VerifyNavigator.navigateWithExtras(this, 1, false, false, "IconActivity");
            } else if (loginVerifyState == 6) {
                // 实名信息
                AppUtil.goToRealNameVerifyWoman(this, "");
            } else {
                // 核实信息
                VerifyNavigator.navigateWithFlag(this, 6, true, 1);
            }
        } else {
            // 新认证流程
            if (mainData.getLoginstate() == 1) {
                // The new flow picks the verify route from the login state: state 1 passes 1, and
                // any other state passes 2.
                VerifyNavigator.navigateByVerifyStatus(this, 1, true);
            } else {
                VerifyNavigator.navigateByVerifyStatus(this, 2, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here as well, so the flag is reset even when the page closes without going
        // through back().
        AppConfig.INSTANCE.setIconGirlPage(false);
        DomesticLog.flow("当前上传页面销毁");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets ActivityManager2.finishRegisteredActivities, which the login page
        // calls, close this page.
        ActivityManager2.registerActivity(this, "IconActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        int gender = CacheData.INSTANCE.getMSex();
        // Only sex 0 marks the page as showing; back() and onDestroy clear the mark.
        if (gender == 0) {
            AppConfig.INSTANCE.setIconGirlPage(true);
        }
    }

    @Override
    public void onBackPressed() {
        // 禁止用户关闭页面
        int gender = CacheData.INSTANCE.getMSex();
        DomesticLog.flow("头像返回 1,gender:" + gender);
        // Back works only for sex 1; for any other value the press is swallowed and the page stays
        // open. Besides finishing, back() also clears the flag and tracks the tap.
        if (gender == 1) {
            super.onBackPressed();
            AppConfig.INSTANCE.setIconGirlPage(false);
            DomesticLog.flow("头像返回 2");
            back();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(int code, int status, String msg) {
        hideLoadingDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {//点击完成
            case R.id.icon_page_next:
                // A tap within 3000 ms of the last allowed one does not submit, which keeps
                // duplicate uploads from starting; the tracking below still fires on every tap.
                if (CommonUtil.isClickAllowed(3000)) {
                    submit();
                }
                AppUtil.trackEvent(this, "click_NextStepBT_InAvatarPage");
                TrackerPoint.Companion.getInstance().track("UPLOAD_AVATAR_AND_JUMP", "上传头像处点击下一步点位", false);
                TrackerPoint.Companion.getInstance().track(TrackPoint.click_NextStepBT_InAvatarPage.getValue());
                break;
            case R.id.icon_page_upload: // 上传图片
                openAlbum();
                AppUtil.trackEvent(this, "click_UploadAvatar_InAvatarPage");
                TrackerPoint.Companion.getInstance().track(TrackPoint.click_UploadAvatar_InAvatarPage.getValue());
                break;
        }
    }

    private void submit() {
        // Sex 0 is stopped with a toast until a picture is chosen. For the others, a chosen
        // picture is uploaded first, and without one the profile is sent directly.
        if (CacheData.INSTANCE.getMSex() == 0) {// 女性必须上传头像
            if (TextUtils.isEmpty(iconLocalPath)) {
                AppUtil.showToast("请上传你的头像");
                return;
            }
        }
        if (!TextUtils.isEmpty(iconLocalPath)) {// 上传头像
            showDialog();
            uploadIcon();// 图片上传
        } else {
            uploadUserInfo();
        }
    }

    private void showDialog() {
        try {
            // Any earlier dialog is dismissed first, so only one is referenced. Failures to show
            // are caught and only printed.
            closeDialog();
            loadDialog = new LoadingDialog(this);
            loadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeDialog() {
        try {
            if (loadDialog != null) {
                loadDialog.dismiss();
                loadDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 选择头像
    private void openAlbum() {
        // The picker only stores the path and previews it; the upload waits until the next button
        // is pressed.
        CallbackString callbackPath = path -> {
            iconLocalPath = path;
            loadIcon(path);
        };
        new AvatarUploader().pickAvatar(this, callbackPath, true);
    }

    private void uploadIcon() {
        // 前缀头像地址+名称
        String fileName = System.currentTimeMillis() + ".png";
        UploadUtils.INSTANCE.upload("client/head/img/", fileName, iconLocalPath, 1, this, this, CacheData.INSTANCE.getMUserId());
    }

    @Override
    public void uploadProgress(long progress, long total) {

    }

    @Override
    public void uploadSuccess(String path, int type) {
        // The base URL is fetched on each success. When it comes back empty no URL can be built,
        // so the dialog closes and the user is asked to retry. For example, base "B", user 42 and
        // path "12345.png" give "Bclient/head/img/42_12345.png".
        BucketProvider.getInstance().getBucketUrl(this, CacheData.INSTANCE.getMUserId(), baseUrl -> {
            if (TextUtils.isEmpty(baseUrl)) {
                closeDialog();
                AppUtil.showToast("上传头像失败，请重试");
                return;
            }
            iconUrlPath = baseUrl + "client/head/img/" + CacheData.INSTANCE.getMUserId() + "_" + path;
            DomesticLog.info("头像上传成功:" + iconUrlPath);
            uploadUserInfo();
        });
    }

    private void uploadUserInfo() {
        // The icon is cached locally only when an upload produced a URL.
        if (!TextUtils.isEmpty(iconUrlPath)) {
            DataUtil.cacheIcon(this, iconUrlPath);
        }
        CacheData mainData = CacheData.INSTANCE;
        // Without an uploaded picture the avatar goes as "" (as the register form sends it).
        TLDCPerfect bean = new TLDCPerfect(
                mainData.getMUserId(),
                "" + iconUrlPath,
                mainData.getMNick(),
                mainData.getMSex(),
                CommonUtil.parseAge(mainData.getMAge()),
                mainData.getMInviteUserId()
        );
        // The dialog closes for every result. Code 0 goes on to finish registration, codes 2 and 7
        // end silently, and any other code shows the server's message.
        UserInfoUploader.getInstance().upload(bean, (result, msg, code, status) -> {
            closeDialog();
            if (code == 0) {
                doUploadBaseInfoLogic();
            } else {
                if (code == 2 || code == 7) {
                    return;
                }
                AppUtil.showToast(msg);
            }
        });
    }

    @Override
    public void uploadFail(String msg) {
        // A failed upload closes both loading dialogs so the user can tap next again.
        hideLoadingDialog();
        closeDialog();
        AppUtil.showToast("上传头像失败，请重试");
    }


    @Override
    public void onSuccess(int what, String msg) {

    }

    @Override
    public void onFail(int what, String msg) {
        // Failures reported here also close both dialogs and show the given message.
        hideLoadingDialog();
        closeDialog();
        AppUtil.showToast(msg);
    }
}
