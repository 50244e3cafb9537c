/*
 * Shows and hides the soft keyboard for an EditText and estimates its height by polling.
 * showKeyboard focuses the field and starts a 200 ms loop on ActivityManager2.mainHandler. On each
 * tick the loop compares the stored screen height with the window's visible height and reports the
 * result to heightCallback. Starting or stopping the loop reports 0 to any existing callback and
 * drops it, so a callback must be set after showKeyboard or startMonitoring.
 */
package app.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jaltavel.baselibrary.callback.CallbackInt;

import java.lang.ref.WeakReference;

import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import zyxd.ycm.live.utils.AppUtil;

public class SoftKeyboardManager {

    /**
     * Content-view height, cached and persisted through AppConfig2; it stays 0 until first
     * measured.
     */
    private static int screenHeight;
    private static int visibleHeight;
    private static int keyboardHeight;
    /**
     * Weak, so this static field does not keep the view, or its activity, from being garbage
     * collected.
     */
    private static WeakReference<EditText> editTextRef;
    private static boolean isShowRequested;
    private static Runnable heightChecker;
    private static CallbackInt heightCallback;

    public static void startMonitoring(Activity activity) {
        // Clearing first ensures that only one checker is posted at a time.
        stopMonitoring();
        heightChecker = () -> {
            checkKeyboardHeight(activity);
        };
        if (screenHeight == 0) {
            measureScreenHeight(activity);
        }
        ActivityManager2.mainHandler.postDelayed(heightChecker,200);
    }

    private static int getVisibleHeight(Activity activity) {
        // Full-screen windows report 0, which makes the computed keyboard height equal to the
        // screen height minus the status bar.
        if (CommonUtil.isFullScreen(activity)) {
            return 0;
        }

        Window window = activity.getWindow();
        if (window == null) return 0;

        Rect visibleBounds = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visibleBounds);

        int visibleHeight = visibleBounds.bottom - visibleBounds.top;

        // Handle hidden navigation bars
        if (!CommonUtil.hasNavigationBar(activity)) {

            int viH = CommonUtil.getNavigationBarHeight(activity);
            if (viH <= 100) {
                visibleHeight = visibleBounds.height();
            }
            // With no navigation bar, a bar height of 0 switches to the frame's bottom edge
            // instead of its height.
            if (viH == 0) {
                visibleHeight = visibleBounds.bottom;
            }

            DomesticLog.flow("SoftKeyBoardManager_当前窗口可见高度：" + visibleBounds.height() + "_" + visibleBounds.bottom + "_viH:" + viH);

        }


        DomesticLog.flow("SoftKeyBoardManager_当前窗口可见高度：" + visibleBounds.height() + "_" + visibleBounds.bottom + "_");
        return visibleHeight;
    }


    public static void hideKeyboard(Context context, EditText editText) {
        try {
            if (getHeightCallback() != null) {
                getHeightCallback().onBack(0);
                setHeightCallback(null);
            }

            WeakReference<EditText> tempEdtWeakRef = editText != null ? new WeakReference<>(editText) : editTextRef;
            EditText tempEdt = tempEdtWeakRef != null ? tempEdtWeakRef.get() : null;

            stopMonitoring();
            if (tempEdt == null || context == null) return;
            // The text is cleared and the keyboard hidden only if showKeyboard ran since the last
            // hide; the finally block resets the flag even after an exception.
            if (isShowRequested) {
                tempEdt.setText("");

                InputMethodManager imm = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                DomesticLog.flow("SoftKeyBoardManager_当前窗口可见高度,展示：");
                imm.hideSoftInputFromWindow(tempEdt.getWindowToken(), 0);
                if (editTextRef != null) {
                    editTextRef.clear();
                    editTextRef = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isShowRequested = false;
        }

    }

    public static void measureScreenHeight(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) return;

        // The persisted value is used at once; after one second the measured content height
        // replaces it, because the view may not be measured yet.
        screenHeight = AppConfig2.INSTANCE.getScreenVisibilityHeight();
        final View contentView = activity.getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);

        //需要延迟
        contentView.postDelayed(() -> {
            screenHeight = contentView.getMeasuredHeight();
            AppConfig2.INSTANCE.setScreenVisibilityHeight(screenHeight);
        }, 1 * 1000);
    }

    private static void checkKeyboardHeight(Activity activity) {
        visibleHeight = getVisibleHeight(activity);
        int statusBarHeight = AppUtil.getStatusBarHeight(activity);
        // Example: screen 2200, visible 1300 and status bar 80 give 820. A reading smaller than
        // the stored height resets it to 0, so a shrinking keyboard reports 0 for one tick before
        // the next reading is stored.
        int currentHeight = screenHeight - visibleHeight - statusBarHeight;
        if (keyboardHeight == 0) {
            keyboardHeight = currentHeight;
        } else {
            if (currentHeight < keyboardHeight) {
                keyboardHeight = 0;
            } else {
                keyboardHeight = currentHeight;
            }
        }

        DomesticLog.flow("SoftKeyBoardManager_当前窗口可见高度,screenH:" + screenHeight + "_visibleHeight:" + visibleHeight + "_软键盘高度" + keyboardHeight);
        // Reposts itself before reporting, so the loop keeps running until stopMonitoring removes
        // heightChecker.
        ActivityManager2.mainHandler.postDelayed(heightChecker, 200);
        if (getHeightCallback() != null) {
            getHeightCallback().onBack(keyboardHeight);
        }
    }

    public static void setHeightCallback(CallbackInt callback) {
        heightCallback = callback;
    }

    public static void stopMonitoring() {

        if (getHeightCallback() != null) {
            getHeightCallback().onBack(0);
            setHeightCallback(null);
        }

        // Removing the posted Runnable is what stops the loop; dropping the reference lets
        // startMonitoring install a new one.
        if (heightChecker != null) {
            ActivityManager2.mainHandler.removeCallbacks(heightChecker);
            heightChecker = null;
            setHeightCallback(null);
        }
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        if (editText == null || activity == null) return;
        try {
            if (editTextRef != null) {
                editTextRef.clear();
                editTextRef = null;
            }

            editTextRef = new WeakReference<>(editText);
            isShowRequested = true;
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
            startMonitoring(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CallbackInt getHeightCallback() {
        return heightCallback;
    }

    public static boolean isShowRequested() {
        return isShowRequested;
    }
}
