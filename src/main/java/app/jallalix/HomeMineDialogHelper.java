/*
 * Shows the "my tab" dialogs through HomeDialogManager. DialogState.comebackGiftShowing is held
 * true until the callback fires, whatever value it passes.
 */
package app.jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.config2.DomesticLog;

public class HomeMineDialogHelper {
    public static void showVideoDialog(final Activity activity) {
        DialogState.comebackGiftShowing = true;
        DomesticLog.flow("HomeMineDialogGirl_videoShowDialog");
        CallbackInt callbackInt = i -> onVideoDialogBack(i);
        new HomeDialogManager().showMyTabDialogs(activity, callbackInt);
    }

    private static void onVideoDialogBack(int i) {
        DialogState.comebackGiftShowing = false;
        DomesticLog.flow("HomeMineDialogGirl_videoShowDialog app_back");
    }
}
