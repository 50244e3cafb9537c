/*
 * Holds the logged-in user's home tab list in a static field and answers tab queries from it.
 * getHomeTab and getTabId use the list if it is present and otherwise call init. init checks three
 * login conditions, tries the ConversationCacheUtil cache, and only then starts a background
 * thread that requests the list through ApiCalls. A successful response is stored, passed to the
 * callback, cached, and also triggers the banner preload in BannerInitData with
 * BannerLocation.INIT. On failure the cached list is posted to the main thread and the request is
 * retried, and recycle drops the list so the next query loads it again.
 */
package zyxd.ycm.live.data;

import com.jaltavel.baselibrary.bean.TLDCHomeTabObject;
import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList;
import com.jaltavel.baselibrary.bean.TLDCSiftInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.List;

import app.config2.AppConfig;
import app.config2.ActivityManager2;
import app.config2.ConversationCacheUtil;
import app.config2.DomesticLog;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import home.HomeTabCallback;
import home.HomeTabType;

public class HomeTopIndexData implements HomeTopIndexDataImpl {
    /**
     * Server tab ids matched in parseTabId; both LOCAL and ACTIVE count as the LOCAL_FRA tab.
     */
    public static final int TAB_ID_LOCAL = 2; // 同城
    public static final int TAB_ID_ACTIVE = 4; // 新活跃
    public static final int TAB_ID_RECOMMEND = 1;  // 推荐
    public static final int TAB_ID_NEWCOMER = 3; //新人

    private static final String TAG = "HomeTopIndexData_";
    private static HomeTopIndexData ourInstance;
    /**
     * Static and shared by every query; null until a list is loaded and again after recycle.
     */
    private static TLDCHomeTabObjectList homeTabObjectList;
    /**
     * Counts immediate retries after failed requests; see the retry rule in startInit.
     */
    private int retryCount = 0;

    public static HomeTopIndexData getInstance() {
        if (ourInstance == null) {
            synchronized (HomeTopIndexData.class) {
                ourInstance = new HomeTopIndexData();
            }
        }
        return ourInstance;
    }

    private HomeTopIndexData() {

    }

    /**
     * The callback is reached only through a stored, cached or fetched list. When init returns
     * early for a logged-out user, it is never called.
     */
    public void getHomeTab(HomeTabCallback callback) {
        if (homeTabObjectList != null) {
            callback.onResult(homeTabObjectList);
        } else {
            init(callback);
        }
    }

    /**
     * 获取当前不是cur的title
     * @param curTabID
     * @return
     */
    public String getNextTabTitle(int curTabID) {
        // Gives the title of the first tab whose id differs from curTabID. For tabs with ids 1 and
        // 2 and curTabID 1, tab 2's title is returned; if every tab has curTabID, the result is an
        // empty string.
        if (homeTabObjectList == null) {
            return null;
        }
        List<TLDCHomeTabObject> tabObjectList = homeTabObjectList.getA();
        if (tabObjectList.size() <= 0) {
            return null;
        }
        for (TLDCHomeTabObject object : tabObjectList) {
            int id = object.getA();
            if (id != curTabID) {
                return object.getB();
            }
        }
        return "";
    }

    /**
     * With a null callback nothing is reported, though a missing list is still loaded through
     * init.
     */
    public void getTabId(HomeTabType type, CallbackInt callback) {
        if (homeTabObjectList != null) {
            if (callback != null) {
                parseTabId(homeTabObjectList, type, callback);
            }
        } else {
            init(new HomeTabCallback() {
                @Override
                public void onResult(TLDCHomeTabObjectList list) {
                    if (callback != null) {
                        parseTabId(list, type, callback);
                    }
                }
            });
        }
    }

    /**
     * A missing or empty tab list reports TAB_ID_RECOMMEND. Otherwise the first tab matching the
     * type is reported, and if none matches the callback is not called. For LOCAL_FRA with tab ids
     * [1, 4, 2], id 4 is reported because it comes before 2.
     */
    private void parseTabId(TLDCHomeTabObjectList list, HomeTabType type, CallbackInt callback) {
        List<TLDCHomeTabObject> tabList = list.getA();
        if (tabList == null || tabList.size() == 0) {
            callback.onBack(TAB_ID_RECOMMEND);
            return;
        }
        for (TLDCHomeTabObject object : tabList) {
            if (object == null) {
                continue;
            }
            int tid = object.getA();
            if (type == HomeTabType.RECOMMEND_FRA && tid == TAB_ID_RECOMMEND) { // 推荐
                callback.onBack(tid);
                break;
            } else if (type == HomeTabType.LOCAL_FRA && (tid == TAB_ID_LOCAL || tid == TAB_ID_ACTIVE)) { // 同城
                callback.onBack(tid);
                break;
            } else if (type == HomeTabType.NEWCOMER && tid == TAB_ID_NEWCOMER) { // 新人
                callback.onBack(tid);
                break;
            }
        }
    }

    /**
     * Returns null when no list is loaded and an empty string when no tab has that id.
     */
    public String getTitle(int curTabId) {
        if (homeTabObjectList == null) {
            return null;
        }
        List<TLDCHomeTabObject> tabObjectList = homeTabObjectList.getA();
        if (tabObjectList == null || tabObjectList.size() <= 0) {
            return null;
        }
        for (TLDCHomeTabObject object : tabObjectList) {
            int id = object.getA();
            if (id == curTabId) {
                return object.getB();
            }
        }
        return "";
    }

    /**
     * All three login checks must pass, or nothing is loaded and no callback is made.
     */
    public void init(HomeTabCallback callback) {
        if (CacheData.INSTANCE.getMUserId() == 0) {
            DomesticLog.flow(TAG + "不是登录态1");
            return;
        }
        if (!CacheData.INSTANCE.isLogin()) {
            DomesticLog.flow(TAG + "不是登录态2");
            return;
        }
        if (!AppConfig.INSTANCE.isLogonHome()) {
            DomesticLog.flow(TAG + "不是登录态3");
            return;
        }
        // The cached list replaces the one in memory even when callback is null; in that case the
        // code goes on to the network request anyway.
        homeTabObjectList = ConversationCacheUtil.getCachedHomeTabList();
        if (homeTabObjectList != null && callback != null) {
            DomesticLog.flow(TAG + "初始化 使用缓存");
            callback.onResult(homeTabObjectList);
            return;
        }
        // The request is started off the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DomesticLog.flow(TAG + "初始化");
                startInit(callback);
            }
        }).start();
    }

    private void startInit(HomeTabCallback callback) {
        long uId = CacheData.INSTANCE.getMUserId();

        // The id is read again on this thread, and a value of zero or below stops the request.
        if (uId <= 0) {
            return;
        }

        ApiCalls.loadHomeTabList(uId, null, new RequestCallbackAdapter() {
            @Override
            public void onFail(String data, int code, int requestId) {
                super.onFail(data, code, requestId);
                DomesticLog.flow(TAG + "onFail：" + code + "_msg:" + data);
                // 请求失败时先回调缓存的tab列表
                homeTabObjectList = ConversationCacheUtil.getCachedHomeTabList();
                if (homeTabObjectList != null) {
                    ActivityManager2.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null && homeTabObjectList != null) {
                                callback.onResult(homeTabObjectList);
                            }
                        }
                    });
                }
                // Starting from 0, four failures retry at once (count 1 to 4). The fifth sees 4 >
                // 3, waits 3000 ms and resets the count to 0, so the cycle repeats for as long as
                // requests fail.
                if (retryCount > 3) {
                    ActivityManager2.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryCount = 0;
                            startInit(callback);
                        }
                    }, 3000);
                } else {
                    retryCount = retryCount + 1;
                    startInit(callback);
                }
            }

            @Override
            public void onSuccess(Object o, String data, int code, int requestId) {
                super.onSuccess(o, data, code, requestId);
                DomesticLog.flow(TAG + "onSuccess：" + o);
                if (o == null) {
                    return;
                }
                if (o instanceof TLDCHomeTabObjectList) {
                    // Unlike the failure path, the callback is called directly on whatever thread
                    // ApiCalls delivers the result to.
                    homeTabObjectList = (TLDCHomeTabObjectList) o;
                    if (callback != null) {
                        callback.onResult(homeTabObjectList);
                    }
                    ConversationCacheUtil.cacheHomeTabList(homeTabObjectList);
                    // 预加载banner信息
                    BannerInitData.getInstance().init(BannerLocation.INIT, null);
                    preloadHomeData();
                }
            }
        });
    }

    /**
     * 仅定位第一个 getC() 为 1 的 tab，不做实际加载
     */
    private void preloadHomeData() {
        if (homeTabObjectList == null) {
            return;
        }
        List<TLDCHomeTabObject> tabObjectList = homeTabObjectList.getA();
        if (tabObjectList == null || tabObjectList.size() == 0) {
            return;
        }
        for (TLDCHomeTabObject tabObject : tabObjectList) {
            int isSquare = tabObject.getC();
            if (isSquare == 1) {
                tabObject.getA();
                break;
            }
        }
    }

    /**
     * Only the in-memory list is dropped; the persisted cache stays, so the next init can answer
     * from it.
     */
    public void recycle() {
        homeTabObjectList = null;
    }

    @Override
    public boolean showScreenAge() {
        if (homeTabObjectList != null) {
            List<TLDCSiftInfo> siftList = homeTabObjectList.getB();
            if (siftList == null || siftList.size() == 0) {
                return false;
            }
        }
        return true;
    }
}
