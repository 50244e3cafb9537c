/*
 * Runs the home screen's startup checks and popups (app update, returning-user gift, daily
 * sign-in, avatar upload hint, overlay permission, activity ad, daily task popup, youth mode and
 * the my-tab popup config) as separate steps that report completion through a CallbackInt with the
 * value 0. The paths that show nothing call the callback at once, and dialogs built here call it
 * on dismiss or when show() throws, so a caller can run the steps one after another. Results that
 * arrive asynchronously, from the version check and TaskInit.init, are posted to
 * ActivityManager2.mainHandler before any dialog is built. Several steps record in AppConfig or
 * CacheData that they ran, so later calls skip them.
 */
package app.jallalix;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCBannerBean;
import com.jaltavel.baselibrary.bean.TLDCMyTabRes;
import com.jaltavel.baselibrary.bean.TLDCReComebackInfo;
import com.jaltavel.baselibrary.bean.VersionInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import kotlin.Unit;

import app.ui.YoungModelDialog;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import dialog.CommonDialog;

import me.TaskExecutor;

import app.manager.DialogManager;

import app.update.UpdateDialogHelper;

import app.config2.AnalyticsTracker;
import app.config2.AppConfig;
import app.config2.ActivityManager2;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.config2.ImageShape;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUpdateInit;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.HomeInit;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.TaskInit;

public class HomeDialogManager {


    /**
     * Uses the cached VersionInfo when there is one; otherwise it fetches the version and handles
     * the result on the main thread.
     */
    public void checkAppUpdate(Activity activity, CallbackInt callback) {
        VersionInfo checkVersion = AppUpdateInit.getInstance().getCheckVersion();
        if (checkVersion == null) {
            AppUpdateInit.getInstance().getCheckVersion(o -> ActivityManager2.mainHandler.post(() -> onVersionResult(o, callback, activity)));
        } else {
            handleVersionUpdate(activity, checkVersion, callback);
        }

    }

    /**
     * A null result means there is nothing to show, so the chain simply continues.
     */
    private void onVersionResult(Object o, CallbackInt callback, Activity activity) {
        if (o == null) {
            notifyCallback(callback);
            return;
        }
        handleVersionUpdate(activity, (VersionInfo) o, callback);
    }

    /**
     * getA acts as the update level: 0, or an empty getC URL, shows nothing. Level 1 is shown only
     * while the AppConfig isShowUpdateApp flag is unset, and that flag is set before showing. Any
     * other level is shown every time. The fourth argument is 1 only for level 2, so level 1
     * passes 0. Only the paths that show no dialog invoke the callback here.
     */
    private void handleVersionUpdate(Activity activity, VersionInfo version, CallbackInt callback) {
        int versionTag = version.getA();

        String url = version.getC();
        version.getD();
        version.getB();
        if (versionTag == 0 || TextUtils.isEmpty(url)) {
            notifyCallback(callback);
            return;
        }
        if (versionTag == 1) {
            if (AppConfig.INSTANCE.isShowUpdateApp()) {
                notifyCallback(callback);
                return;
            }
            AppConfig.INSTANCE.setShowUpdateApp(true);
        }
        UpdateDialogHelper.show(activity, version.getB(), version.getD(), versionTag == 2 ? 1 : 0, url);
    }

    /**
     * Skipped once showReComebackDialog has shown the gift and set the AppConfig flag. Cached gift
     * info from TaskInit is used directly; otherwise TaskInit is initialised first and the result
     * is handled on the main thread. getC decides whether the dialog appears.
     */
    public void checkReComeback(Activity activity, CallbackInt callback) {
        if (AppConfig.INSTANCE.isShowReComebackGift()) {
            notifyCallback(callback);
            return;
        }
        TaskInit taskInit = new TaskInit();
        TLDCReComebackInfo info = taskInit.getReComebackGiftInfo();
        if (info != null) {
            if (info.getC()) {
                showReComebackDialog(activity, info, callback);
            } else {
                notifyCallback(callback);
            }
        } else {
            taskInit.init(code -> ActivityManager2.mainHandler.post(() ->
                    handleReComeback(taskInit, code, callback, activity)));
        }
    }

    /**
     * A ret of 0 leads straight to the callback even when info is present; a dialog needs both
     * non-null info and getC true.
     */
    private void handleReComeback(TaskInit taskInit, int ret, CallbackInt callback, Activity activity) {
        TLDCReComebackInfo info = taskInit.getReComebackGiftInfo();
        if (info != null && ret != 0) {
            if (info.getC()) {
                showReComebackDialog(activity, info, callback);
            } else {
                notifyCallback(callback);
            }
        } else {
            notifyCallback(callback);
        }
    }

    /**
     * Three outcomes: already shown (flag set), init info missing (initialise, then decide in
     * showDailySign), or decided now. When shown, the flag is set first and the callback is handed
     * to TaskInfoManager.showDialog, which then owns the completion.
     */
    public void showDailySignIfNeeded(Activity activity, CallbackInt callback) {
        if (AppConfig.INSTANCE.isShowDailySign()) {
            if (callback != null) {
                DomesticLog.flow(logPrefix + "showDailySign callback 1");
                callback.onBack(0);
            }
            return;
        }
        TaskInit taskInit = new TaskInit();
        if (taskInit.getInitInfo() == null) {
            taskInit.init(code -> ActivityManager2.mainHandler.post(() ->
                    showDailySign(taskInit, callback, activity)));
        } else if (!taskInit.isShowDailySign()) {
            if (callback != null) {
                DomesticLog.flow(logPrefix + "showDailySign callback 3");
                callback.onBack(0);
            }
        } else {
            AppConfig.INSTANCE.setShowDailySign(true);
            TaskInfoManager.showDialog(activity, callback);
        }

    }
    private final String logPrefix = "HomeDialogManager_";

    /**
     * Runs after TaskInit.init with the same decision as the synchronous branch; the init result
     * code is not consulted.
     */
    private void showDailySign(TaskInit taskInit, CallbackInt callback, Activity activity) {
        if (!taskInit.isShowDailySign()) {
            if (callback != null) {
                DomesticLog.flow(logPrefix + "showDailySign callback 2");
                callback.onBack(0);
            }
            return;
        }
        AppConfig.INSTANCE.setShowDailySign(true);
        TaskInfoManager.showDialog(activity, callback);


    }

    /**
     * Shows vipDayText in the hint. The close button dismisses the dialog and the edit button
     * starts the avatar chooser; the callback fires from the dismiss listener. If show() throws,
     * the callback is called directly, since no dismiss will follow.
     */
    public void showAvatarUploadHint(Activity activity, String vipDayText, CallbackInt callback) {
        AnalyticsTracker.trackEventBasic("load_Avatar_DialogBox");
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayoutId(R.layout.bdxunyou_dialog_boy_avatar_upload_hint)
                .build();
        TextView vipTv = dialog.findViewById(R.id.vipDayTv);
        ImageView avatar = dialog.findViewById(R.id.avatarIv);
        vipTv.setText(vipDayText);
        dialog.setOnDismissListener(dialog1 -> onAvatarDismiss(callback, dialog1));
        dialog.setOnViewClickListener(R.id.closeDialogIv, v ->
                dismissOnClick(dialog, v));
        dialog.setOnViewClickListener(R.id.editInfoTv, v ->
                onEditAvatarClick(avatar, dialog, v));
        try {
            dialog.show();
        } catch (Exception e) {
            notifyCallback(callback);
            e.printStackTrace();
        }
    }

    /**
     * Null-safe completion report; every callback in this class receives 0.
     */
    private void notifyCallback(CallbackInt callback) {
        if (callback != null) {
            callback.onBack(0);
        }
    }

    private void onAvatarDismiss(CallbackInt callback, DialogInterface dialog1) {
        notifyCallback(callback);
    }

    private static void dismissOnClick(CommonDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The chooser's result is passed through runOnMain before it touches the ImageView; returning
     * null satisfies the Kotlin Unit return type.
     */
    private static void onEditAvatarClick(ImageView avatar, CommonDialog dialog, View v) {
        AnalyticsTracker.trackEventBasic("click_Avatar_DialogBox_Edit");
        zk.AvatarUploadHelper.chooseAvatar(
                imgUrl -> {
                    TaskExecutor.INSTANCE.runOnMain(() -> loadAvatar(imgUrl, avatar, dialog));
                    return null;
                });
    }

    /**
     * An empty URL skips loading the image, but the dialog is still handed to
     * DialogManager.dismissSafely 300 ms later in either case.
     */
    private static Unit loadAvatar(String imgUrl, ImageView avatar, CommonDialog dialog) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.loadCorners(avatar, imgUrl, ImageShape.ALL, 10);
        }
        TaskExecutor.INSTANCE.runOnMainDelayed(300L, () -> showDialogInQueue(dialog));

        return null;
    }

    private static Unit showDialogInQueue(CommonDialog dialog) {
        DialogManager.getInstance().dismissSafely(dialog);
        return null;
    }

    /**
     * Skips the dialog when HomeInit has the feature off, when getMSex() is 1, or when overlay
     * permission is already granted; only the remaining case asks the user.
     */
    public void showFloatPermissionDialog(Activity activity, CallbackInt callback) {
        if (!HomeInit.getInstance().isShowWindowFloat()) {
            DomesticLog.flow("HomeDialogGirl_1");
            notifyCallback(callback);
            return;
        }
        if (CacheData.INSTANCE.getMSex() == 1) {
            DomesticLog.flow("HomeDialogGirl_3");
            notifyCallback(callback);
            return;
        }
        if (Settings.canDrawOverlays(activity)) {
            DomesticLog.flow("HomeDialogGirl_4");
            notifyCallback(callback);
        } else {
            DomesticLog.flow("HomeDialogGirl_5");
            showPermissionDialog(activity, callback);
        }
    }

    /**
     * Not cancelable, so the button is the user's way to close it. The dismiss listener reports
     * completion as the settings screen opens, not after the user returns from it.
     */
    private void showPermissionDialog(Activity activity, CallbackInt callback) {
        CommonDialog dialog = new CommonDialog.Builder(
                activity
        ).setLayoutId(R.layout.bdxunyou_dialog_home_quanxian)
                .setCancelable(false)
                .setFullWidth(true)
                .build();
        View btnSure = dialog.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(v -> onPermissionClick(dialog, activity, v));
        dialog.setOnDismissListener(dialog1 -> notifyCallback(callback));
        try {
            DomesticLog.flow("HomeDialogGirl_6");
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            notifyCallback(callback);
        }
    }

    /**
     * Dismisses the dialog, clears DialogState.advertisementShowing, then opens the system
     * overlay-permission screen for this package; the outcome returns to the activity's
     * onActivityResult under request code 122.
     */
    private static void onPermissionClick(CommonDialog dialog, Activity activity, View v) {
        try {
            DomesticLog.flow("HomeDialogGirl_7");
            dialog.dismiss();
            DialogState.advertisementShowing = false;
            activity.startActivityForResult(
                    new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + com.bdxunyou.yikuo.BuildConfig.APPLICATION_ID)),
                    122);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a banner with an image. It shows when getActivityQiXiValue is 0 or less, or when
     * AppUtil.isSameData says that time is not on the same day as now; a stored time from
     * yesterday shows it, one from earlier today does not. The image, show flag and jump URL are
     * stored in CacheData before AdvertisementDialogManager takes over the callback.
     */
    public void showActivityAd(Activity activity, CallbackInt callback) {
        TLDCBannerBean bannerBean = HomeInit.getInstance().getAdvertisement();
        if (bannerBean != null && !TextUtils.isEmpty(bannerBean.getImg())) {
            CacheData cacheData = CacheData.INSTANCE;
            long showTime = cacheData.getActivityQiXiValue();
            String time = String.valueOf(System.currentTimeMillis());
            if (showTime <= 0 || !AppUtil.isSameData(time, String.valueOf(showTime))) {
                cacheData.setActDialogPicUrl(bannerBean.getImg());
                cacheData.setActivityQiXiShow(true);
                cacheData.setActDialogPicJumpUrl(bannerBean.getUrl());
                AdvertisementDialogManager.getInstance().show(activity, callback);
            } else {
                DomesticLog.flow(logPrefix + "advertisement 今日不再弹出活动弹框");
                notifyCallback(callback);
            }
        } else {
            notifyCallback(callback);
        }


    }

    /**
     * Shown only while the daily hello flag is unset; the flag is set before showing. Any popup
     * still held is dismissed and replaced, so the holder keeps only the newest one.
     */
    public void showTaskDialog(Activity activity, CallbackInt callback) {
        if (AppConfig.INSTANCE.isShowDailyHello()) {
            notifyCallback(callback);
        } else {
            AppConfig.INSTANCE.setShowDailyHello(true);
            JallaLixPopupHolder.getInstance().dismiss();
            JallaLixPopup popup = new JallaLixPopup();
            JallaLixPopupHolder.getInstance().setPopup(popup);
            popup.show(activity, 2, callback);
        }
    }

    /**
     * The youth-mode dialog takes over the callback.
     */
    public void showGlobalDialog(Activity activity, CallbackInt callback) {
        YoungModelDialog.getInstance().show(activity, callback);
    }

    /**
     * The server config decides: getA shows the video dialog, otherwise getB shows the avatar hint
     * with getC as its text, otherwise nothing. A model of another type or a failed request also
     * just continues the chain.
     */
    public void showMyTabDialogs(Activity activity, CallbackInt callback) {
        ApiCalls.requestPopupConfig(new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object model, String msg, int dataDoubt, int sxje) {
                super.onSuccess(model, msg, dataDoubt, sxje);
                if (model instanceof TLDCMyTabRes) {
                    TLDCMyTabRes itemTab = (TLDCMyTabRes) model;
                    if (itemTab.getA()) {
                        showVideoDialog(activity, callback);
                    } else if (itemTab.getB()) {
                        showAvatarUploadHint(activity, itemTab.getC(), callback);
                    } else {
                        notifyCallback(callback);
                    }
                } else {
                    notifyCallback(callback);
                }
            }

            @Override
            public void onFail(String msg, int code, int id) {
                super.onFail(msg, code, id);
                notifyCallback(callback);
            }
        });
    }

    /**
     * Cancelable, and the dismiss listener reports completion however the dialog closes; the
     * confirm button also opens the video cover screen. A failing show() reports completion
     * directly.
     */
    private void showVideoDialog(Activity activity, CallbackInt callback) {
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayoutId(R.layout.bdxunyou_dialog_video_show)
                .setCancelable(true)
                .build();
        dialog.setOnViewClickListener(R.id.closeDialog, view -> dismissOnCloseClick(dialog, view));
        dialog.setOnViewClickListener(R.id.sureBtn,
                view -> onVideoSureClick(dialog, activity, view));
        dialog.setOnDismissListener(d -> onVideoDismiss(callback, d));
        try {
            dialog.show();
            DomesticLog.print("HomeDialogManager_视频秀弹框显示");
        } catch (Exception e) {
            notifyCallback(callback);
        }
    }

    private static void dismissOnCloseClick(CommonDialog dialog, View view1) {
        dialog.dismiss();
    }

    private static void onVideoSureClick(CommonDialog dialog, Activity activity,
                                         View view1) {
        dialog.dismiss();
        MFGT.INSTANCE.gotoVideoCoverAt(activity);
    }

    private void onVideoDismiss(CallbackInt callback, DialogInterface d) {
        DomesticLog.info("HomeDialogManager_检测视频秀弹框关闭");
        notifyCallback(callback);
    }

    /**
     * The shown flag is set and the cached gift info cleared only after show() succeeds, so a
     * failed show lets a later checkReComeback try again. The dialog has no dismiss listener and
     * cannot be cancelled, so each of its two buttons calls the callback itself.
     */
    private void showReComebackDialog(Activity activity, TLDCReComebackInfo info,
                                      CallbackInt callback) {
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayoutId(R.layout.bdxunyou_re_comeback_rewards_gift_view)
                .setCancelable(false)
                .setFullWidth(true)
                .build();
        View btnClose = dialog.findViewById(R.id.home_gold_close);
        View btnNext = dialog.findViewById(R.id.home_gold_next);
        TextView tv1 = dialog.findViewById(R.id.home_gold_text1);
        TextView tv2 = dialog.findViewById(R.id.home_gold_text2);
        tv1.setText(info.getA());
        tv2.setText(info.getB());
        btnNext.setOnClickListener(v ->
                onGoldNextClick(dialog, callback, v));
        btnClose.setOnClickListener(v ->
                onGoldCloseClick(dialog, callback, v));
        try {
            dialog.show();
            AppConfig.INSTANCE.setShowReComebackGift(true);
            AppConfig.INSTANCE.setReComebackGiftInfo("");
        } catch (Exception e) {
            notifyCallback(callback);
            e.printStackTrace();
        }
    }

    /**
     * Dismissing and reporting share one try block, so an exception from dismiss() skips the
     * callback; onGoldNextClick behaves the same way.
     */
    private static void onGoldCloseClick(CommonDialog dialog, CallbackInt callback, View view1) {
        try {
            dialog.dismiss();
            if (callback != null) {
                callback.onBack(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onGoldNextClick(CommonDialog dialog, CallbackInt callback, View view1) {
        try {
            dialog.dismiss();
            if (callback != null) {
                callback.onBack(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
