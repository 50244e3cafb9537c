/*
 * Shows the global teenager-mode dialog, holding HomeDialogState.teenagerDialogShowing true while
 * it is up, then clearing the flag when it reports back.
 */
package app.jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.config2.DomesticLog;

/**
 * 青少年模式弹窗辅助类
 */
public class TeenagerDialogHelper {

    /** 显示青少年模式弹窗 */
    public static void showTeenagerDialog(final Activity activity) {
        HomeDialogState.teenagerDialogShowing = true;
        DomesticLog.flow("HomeDynamicDialogGirl_teenagerModel");
        HomeDialogManager manager = new HomeDialogManager();
        manager.showGlobalDialog(activity, new CallbackInt() {
            @Override
            public void onBack(int result) {
                HomeDialogState.teenagerDialogShowing = false;
                DomesticLog.flow("HomeDynamicDialogGirl_teenagerModel app_back");
                // The result value is ignored, and the daily sign-in dialog always follows for the
                // same activity.
                HomeDynamicDialogBoy.showDailySign(activity);
            }
        });
    }
}
