/*
 * Static helpers that take the app from a logged-in to a logged-out state. logout finishes all
 * activities, then resets singletons, caches, config flags, cached user fields and shared
 * preferences to their signed-out values. logoutIm recycles the IM agent and logs out of the IM
 * SDK, ignoring the result. logoutAndGoLogin runs logout and then opens the new login screen
 * unless the given activity is already a login screen. ForbidDialogManager calls these from its
 * dialog handlers.
 */
package app.jallalix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.conversation.ConversationAppHelper;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.conversation.IntimacyTaskManager;
import com.tencent.imsdk.conversation.NewConversationTask;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.jaltavel.baselibrary.bean.TLDCConfigPage;

import app.message.ChatMessageManager;
import app.message.MessageRecordManager;
import app.push.PushOfflineAgent;
import app.request.BannerListCache;
import app.request.OnlineUserCache;
import app.request.OnlineUserListCache;
import app.request.OnlineUserPageCache;
import app.request.TopTableManager;
import app.ui.AppStateManager;
import app.ui.ChatUiManager;

import call.mic.MicCallManager;

import callrecord.CallRecordManager;

import java.util.List;

import videocall.VideoCallManager;

import app.config2.ActivityManager2;
import app.config2.AnalyticsTracker;
import app.config2.AppConfig;
import app.config2.AppConfig2;
import app.config2.AppConfig3;
import app.config2.AppPrefs;
import app.config2.AvatarBackgroundPicker;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ImageLoader2;
import app.config2.PrefDelegate;
import app.config2.SpCache;
import app.config2.UserConfig;
import app.config2.VoiceRecorder;

import zyxd.ycm.live.data.BannerInitData;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.data.HomeTopIndexData;
import zyxd.ycm.live.ui.activity.LoginActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.LoveStoryEnterData;
import zyxd.ycm.live.ui.activity.PersonaHomePageData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.HomeInit;
import zyxd.ycm.live.utils.MyUserInfoInit;

public class LogoutHelper {

    public static void logout(Context context) {

        // All activities are finished first; everything after this only clears state, so it does
        // not depend on any screen still being open.
        ActivityManager2.finishAll();
        AppPrefs.INSTANCE.setFamilyGroupEntrance(null);
        InAppPushManager.getInstance().clearState();
        HomeInit.getInstance().setHasInit(false);
        AnalyticsTracker.signOffProfile();
        ChatMessageManager.instance.clear();
        HomeInit.getInstance().setShowIndex(0);
        // 退出亲密度任务
        IntimacyTaskManager.getInstance().loginOut();
        NewConversationTask.getInstance().loginOut();

        DomesticLog.flow("视频通话流程_IM初始化流程_退出登录啊2");

        // 清空首页banner
        BannerInitData.getInstance().loginOut();
        // 回收临时记录的用户信息
        MyUserInfoInit.getInstance().recycle();
        // 回收首页顶部的临时数据
        HomeTopIndexData.getInstance().recycle();
        // 回收约会数据
        LoveStoryEnterData.getInstance().recycle();
        AppConfig3.configValueB = 0;
        AppConfig3.configFlagI0 = false;

        AppConfig3.configValueB = 0;
        AppConfig3.configFlagH0 = false;

        // Releases whatever SdkInitializer set up at login, before the user caches below are
        // cleared.
        SdkInitializer.INSTANCE.release();

        DataUtil.setCloseRecommendState();

        // 工具类，清除登录时候的状态
        CommonUtil.clearUserCache();
        ConversationAppHelper.loadLastFamilyMessage = false;
        ConversationAppHelper.groupConversation.clear();
        ConversationAppHelper.resetFiltrate();

        IMAgent.recycle();

        // Marks the user config as logged out before the cached fields below are reset.
        UserConfig.INSTANCE.setLoginState(false);

        AppConfig3.configFlagLowerX = false;

        // 重置房间缓存
        RoomCacheManager.getInstance().clear();

        // 退出清空数据
        CacheData.INSTANCE.setAccost_num(0);
        CacheData.INSTANCE.setAccost_msg("");

        CacheData.INSTANCE.setLoginstate(0);
        CacheData.INSTANCE.setAccount("");

        CacheData.INSTANCE.setVideoVerifyState(-1);
        CacheData.INSTANCE.setRealNameVerifyState(-1);
        CacheData.INSTANCE.setShowVerifyGirlDialog(true);

        CacheData.INSTANCE.setVerifyType(-1);

        CacheData.INSTANCE.setShowFamily(false);
        CacheData.INSTANCE.setLoginType(-1);
        CacheData.INSTANCE.setLoginNumber("");
        CacheData.INSTANCE.setUserPhoneNumber("");

        CacheData.INSTANCE.setUnReadMsg(0L);

        CacheData.INSTANCE.setShowGetMoneyDialog(false);

        // Sex -1 is neither 0 nor 1, so CallGameManager.trackGameClick sends its male event name
        // until a new login sets the sex again.
        CacheData.INSTANCE.setMSex(-1);
        CacheData.INSTANCE.setMInviteUserId("");

        AppConfig3.configFlagK = false;
        CacheData.INSTANCE.setLogin(false);
        CacheData.INSTANCE.setRgTime(0L);
        CacheData.INSTANCE.setActivityQiXiValue(0L);
        CacheData.INSTANCE.setShowHomeOnlineNotify(false);
        CacheData.INSTANCE.setVideoTime(0);
        PrefDelegate.helper.remove("role");

        AppConfig2.INSTANCE.setWeekBean("");

        VideoCallManager.clearOnLogout();
        MicCallManager.unregisterSignalingListener();

        AppConfig.INSTANCE.setShowGuardSureDialog("");

        // A null context falls back to the app context; if that is also null, the file, nickname,
        // user id and preference clearing below is skipped.
        if (context == null) {
            context = AppUtil.getContext();
        }

        // The shared list is cleared in place rather than replaced, so every holder of the same
        // list sees it empty.
        List<TLDCConfigPage> clist = AvatarBackgroundPicker.bgPagesB;
        if (clist != null) {
            clist.clear();
        }
        CacheData.INSTANCE.setMinePageMenuConfig("");
        if (context != null) {
            new VoiceRecorder().deleteRecordings(context);
            DataUtil.cacheNickName(context, null);
            CommonUtil.saveUserId(context, 0L);

            SpCache.getInstance().putBoolean("outLoginPage", false);

            TopTableManager.getInstance().clear();
            OnlineUserCache.getInstance().clear();
            OnlineUserPageCache.getInstance().clear();
            OnlineUserListCache.getInstance().clear();
            BannerListCache.getInstance().clear();
            // 提醒标识
            boolean remindTab = SpCache.getInstance().getBoolean("showRemindTab",
                    false);
            boolean remindDialog = SpCache.getInstance().getBoolean("showRemindDialog",
                    false);
            SpCache.getInstance().clear();
            SpCache.getInstance().putBoolean("showRemindTab", remindTab);
            SpCache.getInstance().putBoolean("showRemindDialog", remindDialog);
        }
        DomesticLog.flow("视频通话流程_IM初始化流程_退出登录啊1");
        AppConfig.INSTANCE.setShowUpdateApp(false);
        AppConfig.INSTANCE.setShowDailyHello(false);
        AppConfig.INSTANCE.setShowDailySign(false);
        AppConfig.INSTANCE.setShowReComebackGift(false);
        AppConfig.INSTANCE.setShowNewComerGift(false);

        DialogState.advertisementShowing = false;
        DialogState.dailySignShowing = false;

        AppConfig.INSTANCE.setHomeInitConfig("");

        AppConfig.INSTANCE.setVerifyRealSuccessOld(false);

        //清空占位图
        ImageLoader2.getInstance().resetPlaceholders();
        // With this false, ForbidDialogManager.showWarningDialog drops the login-timeout message
        // for type 2.
        AppConfig.INSTANCE.setLogonHome(false);

        MessageRecordManager.instance.clear();
        CallRecordManager.clear();
        TaskInfoManager.resetPending();
        AppStateManager.getInstance().reset();

        JallaLixPopupHolder.getInstance().dismiss();

        CommonUtil.clearChatCache();
        CommonUtil.clearRecentCache();
        AppConfig.INSTANCE.setSecondLogin(false);
        AppConfig.INSTANCE.setNeedSecondLoginState(-1);
        CommonUtil.setLoginType(-1);
        CommonUtil.saveAccount(context, "");

        ChatUiManager.getInstance().clear();

        AppConfig.INSTANCE.setDailyBoyHello("");
        // The offline push agent is started again with the same context after all user state has
        // been cleared.
        PushOfflineAgent.getInstance().onStart(context);

        JallaLixPopupHolder.getInstance().dismiss();
        CacheData.INSTANCE.setHasUnreadReport(false);
        PersonaHomePageData.getInstance().loginOut();
        DialogState.comebackGiftShowing = false;
    }

    public static void logoutIm() {
        IMAgent.recycle();
        // The result of the IM SDK logout is ignored; both callbacks are empty, so logout
        // continues even if the SDK reports an error.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Local state is always cleared first. A null or finishing activity goes straight to
     * goLoginPage, which returns at once for null, and a live login screen is left in place.
     */
    public static void logoutAndGoLogin(Activity activity, int type) {
        DomesticLog.flow("视频通话流程_IM初始化流程_退出登录啊1");
        logout(activity);
        if (activity == null || activity.isFinishing()) {
            goLoginPage(activity);
        } else {
            if (activity instanceof LoginActivity || activity instanceof LoginActivityNew) {
            } else {
                goLoginPage(activity);
            }
        }
    }

    private static void goLoginPage(Activity activity) {
        if (activity == null) return;

        try {
            // An activity whose local class name contains LoginPageNew is also treated as already
            // on the login screen.
            if (activity.getLocalClassName().contains("LoginPageNew")) {
                return;
            }
            Intent intent = new Intent(activity, LoginActivityNew.class);
            // NEW_TASK with CLEAR_TASK discards the existing back stack, so the login screen
            // becomes the only activity and Back cannot return to the logged-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppUtil.startLoginActivity(activity, intent,
                    true, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
