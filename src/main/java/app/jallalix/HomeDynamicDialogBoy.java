/*
 * Shows the dynamic page's daily-sign dialog and then, once it calls back, the global dialog, both
 * through HomeDialogManager. dailySignShowing is raised during each step and cleared in each
 * callback. showTeenagerModel ends the chain and can also be called on its own.
 */
package app.jallalix;

import android.app.Activity;

import app.config2.DomesticLog;

public class HomeDynamicDialogBoy {
    public static void showDailySign(Activity mActivity) {
        DialogState.dailySignShowing = true;
        DomesticLog.flow("HomeDynamicDialogBoy_showDailySign");
        new HomeDialogManager().showDailySignIfNeeded(mActivity, state -> {
            DialogState.dailySignShowing = false;

            DomesticLog.flow("HomeDynamicDialogBoy_showDailySign app_back");
            showTeenagerModel(mActivity);
        });
    }

    public static void showTeenagerModel(Activity mActivity) {
        DialogState.dailySignShowing = true;
        DomesticLog.flow("HomeDynamicDialogBoy_teenagerModel");
        new HomeDialogManager().showGlobalDialog(mActivity, state -> {
            DialogState.dailySignShowing = false;
            DomesticLog.flow("HomeDynamicDialogBoy_teenagerModel app_back");
        });
    }
}
