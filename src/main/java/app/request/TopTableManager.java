/*
 * Singleton holding a home-tab list in a static field, so clear() drops it for the whole process;
 * the tag field is only a name string and is not read here.
 */
package app.request;

import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList;

/**
 * 首页标签列表缓存
 */
public class TopTableManager {

    private static TopTableManager instance;
    private String tag = "TopTableManager";
    private static TLDCHomeTabObjectList topTable;

    private TopTableManager() {
    }

    public static TopTableManager getInstance() {
        if (instance == null) {
            synchronized (TopTableManager.class) {
                instance = new TopTableManager();
            }
        }
        return instance;
    }

    public void clear() {
        topTable = null;
    }
}
