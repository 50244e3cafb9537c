/*
 * Maps an integer verification or login status to the next screen and starts it. Each public entry
 * first checks the given activity: if it is null or finishing,
 * ActivityManager2.navigateBackWhenReady receives a lambda that later runs the same start logic on
 * the activity it supplies; otherwise the page starts at once. startVerifyPage and
 * startVerifyPageWithExtras share one mapping: statuses 0, 6, 9 and 13 hand off to AppUtil helpers
 * and return, the other listed statuses pick an activity class, and any other value falls back to
 * VerifyCentreActivity. After a class-based start, the caller's activity is finished when
 * finishCurrent is set, unless the target's simple class name equals the current one.
 */
package app.jallalix;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.manager.ActivityStateTracker;

import app.callback.VerifyCallback;

import app.config2.ActivityManager2;
import app.config2.DomesticLog;

import zyxd.ycm.live.ui.activity.ActivityPhoneVerify;
import zyxd.ycm.live.ui.activity.EditMyInfoActivity;
import zyxd.ycm.live.ui.activity.LoginByPhoneActivity;
import zyxd.ycm.live.ui.activity.RealNameVerifyActivity;
import zyxd.ycm.live.ui.activity.RealPersonVerifyActivity;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.ui.activity.VideoSureActivity;
import zyxd.ycm.live.utils.AppUtil;

public class VerifyNavigator {
    /**
     * Holds the callback passed most recently to setCallback; each later call replaces it.
     */
    private static VerifyCallback callback;

    public static void navigateByVerifyStatus(Activity activity, int status, boolean finishCurrent) {
        // isFinishing covers an activity that is already closing; both that case and null hand the
        // work to navigateBackWhenReady.
        if (activity == null || activity.isFinishing()) {
            DomesticLog.flow("ZyDomestic_登录认证状态：activity null");
            // Status and finishCurrent are captured by the lambda, so the deferred start uses the
            // same arguments on whatever activity it is given.
            ActivityManager2.navigateBackWhenReady(target -> resumeVerifyPage(status, finishCurrent, target));
        } else {
            startVerifyPage(activity, status, finishCurrent);
        }
    }

    /**
     * 带额外参数的登录认证状态导航
     * @param fromActivity 可选的来源Activity参数
     */
    public static void navigateWithExtras(Activity activity, int status, boolean finishCurrent, boolean showSkip, String fromActivity) {
        // Same deferral as navigateByVerifyStatus, with showSkip and fromActivity also captured
        // for the later start.
        if (activity == null || activity.isFinishing()) {
            ActivityManager2.navigateBackWhenReady(target -> resumeVerifyPageWithExtras(status, finishCurrent, showSkip, fromActivity, target));
        } else {
            startVerifyPageWithExtras(activity, status, finishCurrent, showSkip, fromActivity);
        }
    }

    public static void navigateWithFlag(Activity activity, int status, boolean finishCurrent, int flag) {
        // The flag is written to the log only; both branches below then follow the same path as
        // navigateByVerifyStatus.
        DomesticLog.flow("ZyDomestic_登录认证状态：activity flag:" + flag);
        if (activity == null || activity.isFinishing()) {
            DomesticLog.flow("ZyDomestic_登录认证状态：activity null");
            ActivityManager2.navigateBackWhenReady(target -> resumeVerifyPageWithFlag(status, finishCurrent, target));
        } else {
            startVerifyPage(activity, status, finishCurrent);
        }
    }

    private static void startVerifyPage(Activity activity, int status, boolean finishCurrent) {
        Class<?> startPage = VerifyCentreActivity.class;
        // Statuses 0, 6, 9 and 13 pass finishCurrent to an AppUtil helper and return, so neither
        // the Intent nor the finish logic below runs for them. Statuses 4 and 12, and any unlisted
        // value such as 5 or -1, all open VerifyCentreActivity.
        switch (status) {
            case 0:
                // 注册页
                AppUtil.startRegisterActivity(activity, finishCurrent, 1);
                return;
            case 1:
                // 手机号验证
                startPage = ActivityPhoneVerify.class;
                break;
            case 2:
                // 实名认证
                startPage = RealNameVerifyActivity.class;
                break;
            case 3:
                // 视频验证
                startPage = VideoSureActivity.class;
                break;
            case 4:
                // 认证中心
                startPage = VerifyCentreActivity.class;
                break;
            case 6:
                // 首页
                AppUtil.startHomeActivity(activity, null, finishCurrent, 0);
                return;
            case 7:
                // 手机号登录
                startPage = LoginByPhoneActivity.class;
                break;
            case 9:
                // 登录页
                AppUtil.startLoginActivity(activity, null, finishCurrent, 1);
                return;
            case 11:
                // 编辑我的资料
                startPage = EditMyInfoActivity.class;
                break;
            case 12:
                // 认证中心
                startPage = VerifyCentreActivity.class;
                break;
            case 13:
                // 注册页
                AppUtil.startRegisterActivity(activity, finishCurrent, 2);
                return;
            case 15:
                // 真人认证
                startPage = RealPersonVerifyActivity.class;
                break;
            default:
                startPage = VerifyCentreActivity.class;
                break;
        }
        // A failure while starting or finishing is caught and printed, so the caller carries on
        // either way.
        try {
            DomesticLog.flow("ZyDomestic_登录认证状态：startActivity");
            activity.startActivity(new Intent(activity, startPage));
            if (isMainActivityOnTop(activity, status))
                return;

            // 目标页与当前页相同时不结束当前页面
            if (finishCurrent) {
                if (startPage != null) {
                    String startPageName = startPage.getSimpleName();
                    String finishPageName = activity.getClass().getSimpleName();
                    DomesticLog.flow("ZyDomestic_登录认证状态：startActivity finishPage:" + finishPageName + "_startPage:" + startPageName);
                    if (startPageName.equals(finishPageName)) {
                        return;
                    }
                }
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带额外参数的页面跳转
     */
    private static void startVerifyPageWithExtras(Activity activity, int status, boolean finishCurrent, boolean showSkip, String fromActivity) {
        // Same status mapping as startVerifyPage, but the AppUtil helpers receive different
        // trailing numbers, and class-based targets also get extras.
        Class<?> startPage = VerifyCentreActivity.class;
        switch (status) {
            case 0:
                // 注册页
                AppUtil.startRegisterActivity(activity, finishCurrent, 3);
                return;
            case 1:
                // 手机号验证
                startPage = ActivityPhoneVerify.class;
                break;
            case 2:
                // 实名认证
                startPage = RealNameVerifyActivity.class;
                break;
            case 3:
                // 视频验证
                startPage = VideoSureActivity.class;
                break;
            case 4:
                // 认证中心
                startPage = VerifyCentreActivity.class;
                break;
            case 6:
                // 首页
                AppUtil.startHomeActivity(activity, null, finishCurrent, 2);
                return;
            case 7:
                // 手机号登录
                startPage = LoginByPhoneActivity.class;
                break;
            case 9:
                // 登录页
                AppUtil.startLoginActivity(activity, null, finishCurrent, 5);
                return;
            case 11:
                // 编辑我的资料
                startPage = EditMyInfoActivity.class;
                break;
            case 12:
                // 认证中心
                startPage = VerifyCentreActivity.class;
                break;
            case 13:
                // 注册页
                AppUtil.startRegisterActivity(activity, finishCurrent, 4);
                return;
            case 15:
                // 真人认证
                startPage = RealPersonVerifyActivity.class;
                break;
            default:
                startPage = VerifyCentreActivity.class;
                break;
        }

        try {
            Intent intent = new Intent(activity, startPage);
            // 传递额外参数
            intent.putExtra("showSkip", showSkip);
            intent.putExtra("fromActivity", fromActivity);

            activity.startActivity(intent);
            if (isMainActivityOnTop(activity, status))
                return;

            // 目标页与当前页相同时不结束当前页面
            if (finishCurrent) {
                if (startPage != null) {
                    String startPageName = startPage.getSimpleName();
                    String finishPageName = activity.getClass().getSimpleName();
                    DomesticLog.flow("ZyDomestic_登录认证状态：startActivity finishPage:" + finishPageName + "_startPage:" + startPageName);
                    if (startPageName.equals(finishPageName)) {
                        return;
                    }
                }
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转首页时，当前页面名称含 MainActivity 则不结束当前页面
     */
    private static boolean isMainActivityOnTop(Activity activity, int status) {
        // Returns true only for status 6 when the tracker's name for the activity contains
        // "MainActivity"; an empty or null name gives false.
        if (status == 6) {
            String topActivityName = ActivityStateTracker.getActivityName(activity);
            if (!TextUtils.isEmpty(topActivityName) && topActivityName.contains("MainActivity")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The resume methods reorder the arguments for the deferred lambdas; resumeVerifyPageWithFlag
     * does the same as resumeVerifyPage, and no flag reaches either one.
     */
    private static void resumeVerifyPage(int status, boolean finishCurrent, Activity targetActivity) {
        startVerifyPage(targetActivity, status, finishCurrent);
    }

    private static void resumeVerifyPageWithExtras(int status, boolean finishCurrent, boolean showSkip, String fromActivity, Activity targetActivity) {
        startVerifyPageWithExtras(targetActivity, status, finishCurrent, showSkip, fromActivity);
    }

    private static void resumeVerifyPageWithFlag(int status, boolean finishCurrent, Activity targetActivity) {
        startVerifyPage(targetActivity, status, finishCurrent);
    }

    /**
     * Replaces the stored callback; a null argument clears it.
     */
    public static void setCallback(VerifyCallback callback) {
        VerifyNavigator.callback = callback;
    }
}
