/*
 * Shows ban and warning dialogs for an account code and logs the user out through them.
 * showForCode is the entry point: it ignores empty text or text equal to the dialog already
 * showing, cancels any pending retry and calls tryShow. tryShow looks for a live current Activity,
 * retrying on the main handler every 100 ms for up to 31 attempts, and posts to the main thread
 * when called from another thread. showDialog then picks the ban dialog for type 7 and the warning
 * dialog for any other type. The static showingMessage is shared by all of these and is cleared by
 * every click and dismiss handler, so the same text can be shown again afterwards.
 */
package app.jallalix;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import dialog.CommonDialog;

import app.config2.ActivityManager2;
import app.config2.AppConfig;
import app.config2.CommonUtil;
import app.config2.DomesticLog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 处理账号封禁和警告提示弹框的显示
 */
public class ForbidDialogManager {

    private final String logPrefix = "ForbidDialogManager_";

    private ForbidDialogManager() {
    }

    /**
     * Only codes 2 and 7 wipe the stored user id and token; other codes keep them. It runs both
     * while a dialog is built and again when its button is tapped.
     */
    private void clearLoginState(int code) {
        if (code == 2 || code == 7) {
            DomesticLog.info("清空用户id，去掉立即登录--code=" + code);
            CacheData.INSTANCE.setMUserId(0);
            CacheData.INSTANCE.setMToken("");
        }
    }

    /**
     * Volatile, together with the second null check inside the lock, lets getInstance create
     * exactly one instance even if several threads call it at once.
     */
    private static volatile ForbidDialogManager instance;

    public static ForbidDialogManager getInstance() {
        if (instance == null) {
            synchronized (ForbidDialogManager.class) {
                if (instance == null) {
                    instance = new ForbidDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static text of the dialog currently shown, or empty when none is shown; showForCode drops
     * any request whose text equals it.
     */
    private static String showingMessage;
    /**
     * Holds the login-timeout text once that dialog has been shown, so it is not shown twice; it
     * is reset only when that dialog is confirmed or dismissed.
     */
    private String lastWarningMessage;

    /**
     * Attempts made by tryShow since the last showForCode, and the single retry task posted while
     * no usable Activity is found.
     */
    private static int tryCount = 0;
    private static Runnable retryRunnable;

    /**
     * Opens the customer-service web page without closing the dialog; showingMessage is still
     * cleared, so the same text may be shown again.
     */
    private void onCustomerClick(Activity activity, View view) {
        showingMessage = "";
        DomesticLog.flow(logPrefix + "forbid dialog click confirm");
        AppUtil.startCustomerWeb(activity);
    }

    /**
     * A failing dismiss is caught so that clearing the login and going to the login page still
     * happen.
     */
    private void onForbidCancel(CommonDialog dialog, int code, Activity activity, View view) {
        showingMessage = "";
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearLoginState(code);
        DomesticLog.flow(logPrefix + "forbid dialog click cancel");
        LogoutHelper.logoutAndGoLogin(activity, 0);
    }

    private void onForbidDismiss(DialogInterface dialog) {
        showingMessage = "";
        DomesticLog.flow(logPrefix + "forbid dialog dismiss");
    }

    private synchronized void showForbidDialog(Activity activity, String msg, int type) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            DomesticLog.flow(logPrefix + "forbid dialog finish");
            return;
        }

        // The IM session is logged out as soon as a ban dialog is about to be built, before the
        // user taps anything.
        LogoutHelper.logoutIm();
        CommonDialog mDialog = new CommonDialog.Builder(activity, R.style.theme_dialog).setLayout(R.layout.bdxunyou_dialog_forbid_view_three).setCancelable(false).setFullWidth().setCanceledOnTouchOutside(true).build();
        TextView forbidMsg = mDialog.findViewById(R.id.forbidMsgTvThree);
        forbidMsg.setText(msg);
        TextView customer = mDialog.findViewById(R.id.forbidThreeCustomer);
        TextView bottom = mDialog.findViewById(R.id.forbidBtThree);

        customer.setOnClickListener(view -> ForbidDialogManager.this.onCustomerClick(activity, view));

        // For type 7 this wipes the user id and token as soon as the dialog is built, before any
        // tap.
        clearLoginState(type);

        bottom.setOnClickListener(view -> ForbidDialogManager.this.onForbidCancel(mDialog, type, activity, view));
        // Clearing showingMessage on dismiss lets a later showForCode with the same text open the
        // dialog again.
        mDialog.setOnDismissListener(dialog -> ForbidDialogManager.this.onForbidDismiss(dialog));

        // showingMessage is set only after show() returns without an exception; on failure it is
        // reset to empty.
        try {
            mDialog.show();
            showingMessage = msg;
            DomesticLog.flow(logPrefix + "forbid dialog showing");
        } catch (Exception e) {
            e.printStackTrace();
            showingMessage = "";
            DomesticLog.flow(logPrefix + "forbid dialog Exception");
        }
    }

    private static void onCustomerServiceClick(Activity activity, View view) {
        AppUtil.startCustomerWeb(activity);
    }

    private void onWarningConfirm(TextView msg, CommonDialog mDialog, int type, Activity activity, View view) {
        if (TextUtils.equals(CommonUtil.getText(msg), "登录超时，请重新登录")) {
            lastWarningMessage = "";
        }
        try {
            mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DomesticLog.flow(logPrefix + "click warning dialog");
        showingMessage = "";
        clearLoginState(type);
        LogoutHelper.logoutAndGoLogin(activity, 0);
    }

    /**
     * Runs on any dismissal, including after the confirm button dismisses the dialog, and always
     * calls LogoutHelper.logout.
     */
    private void onWarningDismiss(TextView msg, Activity activity, DialogInterface dialog) {
        if (TextUtils.equals(CommonUtil.getText(msg), "登录超时，请重新登录")) {
            lastWarningMessage = "";
        }
        showingMessage = "";
        LogoutHelper.logout(activity);
        DomesticLog.flow(logPrefix + "warning dialog dismiss");
    }

    private synchronized void showWarningDialog(Activity activity, String msg, int type) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            DomesticLog.flow(logPrefix + "click warning finish");
            return;
        }

        // For the login-timeout text, type 2 is dropped while the home screen is not marked as
        // logged in, and a repeat of the text already shown is dropped too.
        if (TextUtils.equals(msg, "登录超时，请重新登录")) {
            if (type == 2 && !AppConfig.INSTANCE.isLogonHome()) {
                DomesticLog.flow(logPrefix + "不是登录状态，不显示登录超时，请重新登录提示");
                return;
            }
            if (TextUtils.equals(lastWarningMessage, msg)) {
                DomesticLog.flow(logPrefix + "登录超时，请重新登录已经显示");
                return;
            }
            lastWarningMessage = msg;
        }

        CommonDialog mDialog = new CommonDialog.Builder(activity, R.style.theme_dialog).setLayout(R.layout.bdxunyou_dialog_forbid_view_two).setCancelable(false).setFullWidth().setCanceledOnTouchOutside(true).build();

        mDialog.findViewById(R.id.linkServiceTv).setOnClickListener(view -> onCustomerServiceClick(activity, view));

        TextView forbidMsg = mDialog.findViewById(R.id.forbidMsgTvTwo);
        forbidMsg.setText(msg);
        TextView bt = mDialog.findViewById(R.id.forbidBtTwo);

        clearLoginState(type);

        bt.setOnClickListener(view -> ForbidDialogManager.this.onWarningConfirm(forbidMsg, mDialog, type, activity, view));
        mDialog.setOnDismissListener(dialog -> ForbidDialogManager.this.onWarningDismiss(forbidMsg, activity, dialog));

        try {
            // The activity may have started finishing since the first check, so it is checked
            // again just before show().
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            mDialog.show();
            showingMessage = msg;
            DomesticLog.flow(logPrefix + "warning dialog showing");
        } catch (Exception e) {
            e.printStackTrace();
            showingMessage = "";
            DomesticLog.flow(logPrefix + "warning dialog Exception");
        }
    }

    /**
     * Type 7 goes to the ban dialog; every other type, including 2, goes to the warning dialog.
     */
    private synchronized void showDialog(Activity activity, String msg, int type) {
        if (type == 7) {
            DomesticLog.flow(logPrefix + "forbid");
            showForbidDialog(activity, msg, type);
        } else {
            DomesticLog.flow(logPrefix + "warning");
            showWarningDialog(activity, msg, type);
        }
    }

    private void retryShowOnUi(Activity activity, String msg, int type) {
        showDialog(activity, msg, type);
    }

    private void retryShow(String msg, int type) {
        tryShow(msg, type);
    }

    /**
     * tryCount is reset by showForCode, so each message gets attempts at counts 0 to 30: 31 tries
     * at 100 ms spacing, roughly three seconds, before it is given up.
     */
    private synchronized void tryShow(String msg, int type) {
        if (tryCount > 30) {
            DomesticLog.flow(logPrefix + "tryCount > 30");
            return;
        }
        tryCount++;
        Activity activity = ActivityManager2.getCurrentAppCompat();
        if (activity == null || activity.isFinishing()) {
            DomesticLog.flow(logPrefix + "activity null");
            // The task is created once per showForCode and keeps the msg and type it was created
            // with; reusing it lets showForCode remove it with removeCallbacks.
            if (retryRunnable == null) {
                retryRunnable = () -> ForbidDialogManager.this.retryShow(msg, type);
            }

            ActivityManager2.mainHandler.postDelayed(retryRunnable, 100);
        } else {
            // Off the main thread the dialog is posted to the main handler, because dialogs must
            // be shown from the UI thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showDialog(activity, msg, type);
            } else {
                ActivityManager2.mainHandler.post(() -> ForbidDialogManager.this.retryShowOnUi(activity, msg, type));
            }
        }
    }

    public synchronized void showForCode(String msg, int type) {
        tryCount = 0;
        DomesticLog.flow(logPrefix + "警告提示信息：" + type + "_" + msg);
        DomesticLog.flow(logPrefix + "code:" + type + "_" + msg);
        if (TextUtils.isEmpty(msg)) {
            DomesticLog.flow(logPrefix + "isEmpty");
            return;
        }

        // A repeat of the text already on screen is ignored; as a result tryCount was reset but no
        // retry is cancelled for it.
        if (TextUtils.equals(showingMessage, msg)) {
            DomesticLog.flow(logPrefix + "equals");
            return;
        }

        if (retryRunnable != null) {
            ActivityManager2.mainHandler.removeCallbacks(retryRunnable);
            // 重试任务绑定了旧的提示内容，需要重新创建
            retryRunnable = null;
        }
        tryShow(msg, type);
    }
}
