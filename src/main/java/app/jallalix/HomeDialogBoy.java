/*
 * Chains home-page dialogs in a fixed order: the comeback-gift check, then the daily task dialog,
 * then the activity advertisement. Each step uses a new HomeDialogManager and is started from the
 * previous step's callback. advertisementShowing is raised before every step and cleared in its
 * callback, so it stays true only while a step is waiting.
 */
package app.jallalix;

import android.app.Activity;

import app.config2.DomesticLog;

import zyxd.ycm.live.utils.HomeInit;

public class HomeDialogBoy {
    private static void showAdvertisement(Activity mActivity) {
        DialogState.advertisementShowing = true;
        DomesticLog.flow("HomeDialogBoy_advertisement");
        new HomeDialogManager().showActivityAd(mActivity, state -> {
            DialogState.advertisementShowing = false;
            DomesticLog.flow("HomeDialogBoy_advertisement app_back");
            // State 1 advances the ad index and shows the advertisement again, repeating until a
            // callback reports another state.
            if (state == 1) {
                HomeInit.getInstance().setShowIndex();
                showAdvertisement(mActivity);
            }
        });
    }

    public static void showDailyHello(Activity mActivity) {
        DialogState.advertisementShowing = true;
        DomesticLog.flow("HomeDialogBoy_showDailyHello");
        new HomeDialogManager().showTaskDialog(mActivity, state -> {
            DialogState.advertisementShowing = false;
            DomesticLog.flow("HomeDialogBoy_showDailyHello app_back");
            showAdvertisement(mActivity);
        });
    }

    public static void showReComebackGift(Activity mActivity) {
        DialogState.advertisementShowing = true;
        DomesticLog.flow("HomeDialogBoy_showReComebackGift");
        new HomeDialogManager().checkReComeback(mActivity, state -> {
            DialogState.advertisementShowing = false;
            DomesticLog.flow("HomeDialogBoy_showReComebackGift app_back");
            showDailyHello(mActivity);
        });
    }
}
