/*
 * Tracks which activity is in front and which last paused, keeping the names in static fields and
 * in UserConfig. Activities call onPageEnter, onPageResume and onPagePause from their lifecycle. A
 * pause records the page and the time, and the next resume compares the names through
 * isAppInBackground; it may then post a TLDCRestartAppEvent after a long gap. Resume also sets
 * AppConfig3.isInChatPage and notifies the CallBackObj listener, while the call checks match the
 * current activity's class name by substring.
 */
package app.manager;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.TLDCRestartAppEvent;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;

import kotlinx.coroutines.CoroutineScope;

import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.Coroutines;
import app.config2.DomesticLog;
import app.config2.UserConfig;

public class ActivityStateTracker {
    private static String pausedPage;
    private static long pauseTimestamp;
    private static long backgroundTimestamp;
    private static CallbackInt intCallBack;
    private static String currentPage;
    public static boolean needRefresh=false;

    private static CallBackObj callBackObj;

    /**
     * Returns false only when the current and paused names are both non-empty and equal, meaning
     * the page that last paused is still recorded as current; in every other case it returns true.
     * Empty fields are first refilled from the names stored in UserConfig.
     */
    public static boolean isAppInBackground() {
        boolean isBackground = true;
        if (!TextUtils.isEmpty(currentPage) && !TextUtils.isEmpty(pausedPage)) {
            if (currentPage.equals(pausedPage)) {
                isBackground = false;
                DomesticLog.flow("当前应用在后台");
            }
        } else {
            if (TextUtils.isEmpty(currentPage)) {
                currentPage = UserConfig.INSTANCE.getAppOnFrontPage();
            }
            if (TextUtils.isEmpty(pausedPage)) {
                pausedPage = UserConfig.INSTANCE.getAppOnBackGroundPage();
            }
            if (!TextUtils.isEmpty(currentPage) && !TextUtils.isEmpty(pausedPage)) {
                if (currentPage.equals(pausedPage)) {
                    isBackground = false;
                    DomesticLog.flow("当前应用在后台");
                }
            }
        }
        return isBackground;
    }

    public static boolean isInCall() {
        boolean aftPage = false;
        // The package-relative class name is matched with contains, so any activity whose name
        // includes either fragment counts.
        String currentName = getActivityName(ActivityManager2.getCurrentAppCompat());
        DomesticLog.flow("当前的页面aaa 1：" + currentName);
        if (!TextUtils.isEmpty(currentName)) {
            if (currentName.contains("AnswerActivity") || currentName.contains("ActivityCall")) {
                DomesticLog.flow("正在通话中");
                aftPage = true;
            }
        }
        return aftPage;
    }

    /**
     * An empty markPage matches every non-empty name, since any string contains the empty string.
     */
    public static boolean isInCallPage(String markPage) {
        boolean aftPage = false;
        String currentName = getActivityName(ActivityManager2.getCurrentAppCompat());
        DomesticLog.flow("当前的页面aaa 1：" + currentName);
        if (!TextUtils.isEmpty(currentName)) {
            if (currentName.contains(markPage)) {
                DomesticLog.flow("正在通话中");
                aftPage = true;
            }
        }
        return aftPage;
    }

    /**
     * Launched through Coroutines.launchIo by onPageEnter, so both names are stored for the
     * fallback in isAppInBackground.
     */
    private static Object saveActivityState(CoroutineScope coroutineScope, kotlin.coroutines.Continuation continuation) {
        UserConfig.INSTANCE.setAppOnFrontPage(currentPage);
        UserConfig.INSTANCE.setAppOnBackGroundPage(pausedPage);
        return null;
    }

    public static void onPageEnter(Activity activity) {
        intCallBack = null;
        // Cleared so a freshly entered page cannot match an earlier pause.
        pausedPage = "";
        CallRingPlayer.getInstance().clearRinging();
        currentPage = getActivityName(activity);

        Coroutines.launchIo((scope, continuation) -> saveActivityState(scope, continuation));
    }

    public static void onPageResume(Activity activity) {
        DomesticLog.flow("当前应用在 现在加载的会话列表刷新：page onResume:" + isAppInBackground());

        if (!isAppInBackground()) {
            // Example: a pause at 1,000,000 ms and a resume at 1,650,000 ms give 650 seconds,
            // which is at least 600, so a restart event is posted; a 599-second gap posts nothing.
            long backValue = (System.currentTimeMillis() - backgroundTimestamp) / 1000;
            DomesticLog.flow("当前应用在 后台时长时长:" + backValue);

            if (backValue >= 600) {
                EventBus.getDefault().post(new TLDCRestartAppEvent());
            }
        }

        // Reset after the check so the next resume measures only a new pause.
        backgroundTimestamp = 0;
        pausedPage = "";
        intCallBack = null;
        currentPage = getActivityName(activity);

        if (currentPage.contains("ChatActivity")) {
            AppConfig3.isInChatPage = true;
        } else {
            AppConfig3.isInChatPage = false;
        }


        pauseTimestamp = 0;

        UserConfig.INSTANCE.setAppOnFrontPage(currentPage);
        UserConfig.INSTANCE.setAppOnBackGroundPage(pausedPage);

        if (callBackObj != null) {
            callBackObj.onBack("onResume");
        }

    }

    public static void onPagePause(Activity activity) {
        backgroundTimestamp = System.currentTimeMillis();
        pausedPage = getActivityName(activity);
        pauseTimestamp = System.currentTimeMillis();

        UserConfig.INSTANCE.setAppOnBackGroundPage(pausedPage);
    }

    public static String getActivityName(Activity activity) {
        String activityName = "";
        if (activity != null) {
            activityName = activity.getLocalClassName();
        }
        return activityName;
    }


    public static void setCallBack(CallBackObj callBack) {
        callBackObj = callBack;
    }

    public static void setIntCallBack(CallbackInt intCallBack) {
        ActivityStateTracker.intCallBack = intCallBack;
    }
}
