/*
 * Keeps at most one Activity in a static weak reference, so that Activity can still be garbage
 * collected. cacheActivity filters by class name and by the AppConfig3.configFlagT switch, while
 * replaceCachedActivity stores the Activity unconditionally; both go through clearCachedActivity
 * first.
 */
package app.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.config2.AppConfig3;
import app.config2.CommonUtil;
import app.config2.DomesticLog;

public class CallPageManager {
    private static WeakReference<Activity> cachedActivity;


    public static void cacheActivity(Activity activity) {
        if (CommonUtil.isActivityDestroyed(activity)) {
            clearCachedActivity();
            DomesticLog.flow("CallPageManager_缓存,页面已销毁");
            return;
        }
        String data = activity.getClass().getSimpleName();
        DomesticLog.flow("CallPageManager_缓存：" + data);
        //指定页面不走缓存
        if (data.equals("ActivityCall") || data.equals("AnswerActivity") || data.equals("HomePage")) {
            DomesticLog.flow("CallPageManager_缓存,页面过滤");
            return;
        }
        if (AppConfig3.configFlagT) {
            clearCachedActivity();
            DomesticLog.flow("CallPageManager_缓存 页面");
            cachedActivity = new WeakReference<>(activity);
        } else {
            clearCachedActivity();
        }
    }

    /**
     * Skips the name filter and the flag check; a destroyed activity is ignored without clearing
     * the current one.
     */
    public static void replaceCachedActivity(Activity activity) {
        if (CommonUtil.isActivityDestroyed(activity)) return;
        clearCachedActivity();
        cachedActivity = new WeakReference<>(activity);
    }

    public static void clearCachedActivity() {
        if (cachedActivity != null) {
            cachedActivity.clear();
            cachedActivity = null;
        }
    }


}
