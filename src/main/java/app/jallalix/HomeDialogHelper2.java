/*
 * Chooses which home-page or mine-page popup to show next, guided by shared DialogState flags, an
 * app-audit check and the cached user sex. Both home entry points first run
 * HomeDialogManager.checkAppUpdate and pick the follow-up dialog inside its callback, so these
 * popups appear only after that check reports back. A sex value of 0 leads to one set of dialogs
 * and any other value to another. requestPushPermission also consumes a pending push-permission
 * state: when that state is 0 it becomes 2 and nothing is shown on that call.
 */
package app.jallalix;

import android.app.Activity;

import app.config2.AppConfig;
import app.config2.DomesticLog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppInit;

public class HomeDialogHelper2 {
    /**
     * Returns early while an advertisement dialog is showing or the activity is null.
     */
    public static void requestPushPermission(Activity activity){
        if(DialogState.advertisementShowing || activity == null){
            DomesticLog.info("HomeDialog_正在展示");
            return;
        }
        AppConfig config = AppConfig.INSTANCE;
        // State 0 is switched to 2 and the call stops, so only a later call with a nonzero state
        // reaches the update check.
        if(config.getApplyPushPermissionState() == 0){
            DomesticLog.info("HomeDialog_正在申请推送权限");
            config.setApplyPushPermissionState(2);
            return;
        }
        HomeDialogManager manager = new HomeDialogManager();
        manager.checkAppUpdate(activity, data -> showHomeDialogBySex(activity, data));
    }

    /**
     * When the audit check is true, the teenager dialog is shown directly and the update check is
     * skipped.
     */
    public static void showHomeDialogIfAllowed(Activity currentApp){
        if(DialogState.dailySignShowing){
            DomesticLog.info("HomeDialog_正在展示--缘分");
            return;
        }
        if(AppInit.getInstance().checkAppAudit()){
            TeenagerDialogHelper.showTeenagerDialog(currentApp);
            return;
        }
        HomeDialogManager manager = new HomeDialogManager();
        manager.checkAppUpdate(currentApp, data -> showSplashHomeDialog(currentApp, data));
    }

    private static void showSplashHomeDialog(Activity activity,int data){
        DomesticLog.info("HomeDialog_准备展示--缘分");
        if(CacheData.INSTANCE.getMSex() == 0){
            TeenagerDialogHelper.showTeenagerDialog(activity);
        }else{
            HomeDynamicDialogBoy.showDailySign(activity);
        }
    }

    /**
     * The update status is passed in but the choice depends only on the cached sex.
     */
    private static void showHomeDialogBySex(Activity activity,int checkAppUpdateStatus){
        if(CacheData.INSTANCE.getMSex() == 0){
            HomeDialogHelper.showFloatingDialog(activity);
        }else{
            HomeDialogBoy.showReComebackGift(activity);
        }
    }

    /**
     * Skipped while the comeback-gift dialog is showing; otherwise the video dialog is requested
     * for any sex value.
     */
    public static void showMineDialog(Activity activity){
        if(DialogState.comebackGiftShowing){
            DomesticLog.info("HomeDialog_正在展示--我的");
            return;
        }
        DomesticLog.info("HomeDialog_准备展示--我的--性别= " + CacheData.INSTANCE.getMSex());
        HomeMineDialogHelper.showVideoDialog(activity);
    }
}
