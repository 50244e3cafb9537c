/*
 * Shows the home dialogs in a chain through HomeDialogManager. showFloatingDialog opens the
 * float-permission dialog, and once it reports back the advertisement dialog follows.
 * DialogState.advertisementShowing stays true while either dialog is open and is cleared in each
 * callback.
 */
package app.jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.config2.DomesticLog;

import zyxd.ycm.live.utils.HomeInit;

public class HomeDialogHelper {
    private static void showAdvertisementDialog(final Activity activity) {
        DialogState.advertisementShowing = true;
        DomesticLog.flow("HomeDialogGirl_advertisement");
        CallbackInt callbackInt = i -> onAdvertisementBack(activity, i);
        new HomeDialogManager().showActivityAd(activity, callbackInt);
    }

    private static void onAdvertisementBack(Activity activity, int i) {
        DialogState.advertisementShowing = false;
        DomesticLog.flow("HomeDialogGirl_advertisement app_back");
        // A result of 1 advances HomeInit's show index and opens the advertisement again,
        // repeating until another value comes back.
        if (i == 1) {
            HomeInit.getInstance().setShowIndex();
            showAdvertisementDialog(activity);
        }
    }

    public static void showFloatingDialog(final Activity activity) {
        DialogState.advertisementShowing = true;
        DomesticLog.flow("HomeDialogGirl_悬浮窗");
        CallbackInt callbackInt = i -> onFloatingBack(activity, i);
        new HomeDialogManager().showFloatPermissionDialog(activity, callbackInt);
    }

    private static void onFloatingBack(Activity activity, int i) {
        DialogState.advertisementShowing = false;
        DomesticLog.flow("HomeDialogGirl_悬浮窗 app_back");
        showAdvertisementDialog(activity);
    }
}
