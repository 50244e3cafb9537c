/*
 * Logs the device's memory limits and current memory state through DomesticLog, using one shared
 * instance that is created lazily. logMemoryInfo can be called at any time with any Context and
 * leaves no state behind.
 */
package app.jallalix;

import android.app.ActivityManager;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import app.config2.DomesticLog;

public class CacheSpaceManager {

    private CacheSpaceManager() {

    }

    private static CacheSpaceManager instance;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static CacheSpaceManager getInstance() {
        if (instance == null) {
            synchronized (CacheSpaceManager.class) {
                instance = new CacheSpaceManager();
            }
        }
        return instance;
    }


    /**
     * Asks ActivityManager three times: first for the per-app heap class, then for the large-heap
     * class (both in megabytes), then for the system-wide totals that fill memoryInfo.
     */
    public void logMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        int space = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        int largerSpace = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        DomesticLog.flow("CacheSpaceManager_当前可用最大内存：" + space + "_" + "largerSpace:" + largerSpace);
        // Byte counts are divided by 1048576 (2^20) to give megabytes, so a total of 4294967296
        // bytes is logged as 4096.
        DomesticLog.flow("CacheSpaceManager_当前可用最大内存 memoryInfo：" + (memoryInfo.totalMem / 1048576L) + "_" + ":" + (memoryInfo.availMem / 1048576L) + "_" + (memoryInfo.lowMemory));


        // 回调只被创建，未注册
        ComponentCallbacks callbacks = new ComponentCallbacks() {

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {

            }
        };
    }
}
