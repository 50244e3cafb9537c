/*
 * Keeps one process-wide copy of the server banner list and gives each BannerLocation its own list
 * through a CallbackListBanner. getBannerInfo answers from memory when it can. With no network it
 * falls back to the list cached by ConversationCacheUtil; otherwise it calls init. A successful
 * request stores and caches the list, then parser preloads the getF() images one at a time into
 * the static imageMap, which getImage and getLoveStoryImage read. loadCallback is a one-shot
 * listener that is cleared after it fires or when callbackData finishes, and loginOut resets the
 * list, the images and that listener.
 */
package zyxd.ycm.live.data;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.TLDCBannerBean;
import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackListBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.AppContextStore;
import app.config2.ConversationCacheUtil;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.manager.BannerCacheManager;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import zyxd.ycm.live.utils.NetUtil;

public class BannerInitData {
    private static final String TAG = "BannerInitData_";
    private static BannerInitData ourInstance;
    /**
     * Static map of decoded bitmaps keyed by image URL, shared by every caller; only loginOut
     * empties it.
     */
    private static Map<String, Bitmap> imageMap = new HashMap<>();
    private Callback loadCallback;
    /**
     * Null until a request succeeds or the cache is read; callbackData answers with an empty list
     * while it is null.
     */
    private TLDCBannerList bannerDataList;

    /**
     * Runs only after a successful request has set bannerDataList. Image preloading is
     * asynchronous, so it does not delay the data callback.
     */
    private void parser(BannerLocation location, CallbackListBanner callback) {
        preloadImage(bannerDataList.getF());
        callbackData(location, callback);
    }

    /**
     * 逐张预加载banner图片
     *
     * @param bannerList
     */
    private void preloadImage(List<TLDCBannerBean> bannerList) {
        // The recursion stops here once every image in the working copy has been handled.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        // Works on a copy so removing the head never changes the list held by bannerDataList; for
        // [a, b, c], a is loaded and then [b, c] is passed on.
        List<TLDCBannerBean> tList = new ArrayList<>(bannerList);
        String loadImg = bannerList.get(0).getImg();
        // An image already in imageMap needs no download, so the chain moves straight to the next
        // one.
        if (imageMap.containsKey(loadImg)) {
            tList.remove(0);
            preloadImage(tList);
            return;
        }
        ImageLoader.preloadUrl(loadImg);
        // The next image starts only inside this callback, so downloads run one after another
        // rather than in parallel.
        BannerCacheManager.getInstance().loadBitmapAsync(loadImg, bitmap -> {
            DomesticLog.flow(TAG + "当前banner下载成功");
            // A failed load gives a null bitmap, which is not stored, but the chain still moves
            // on.
            if (bitmap != null) {
                imageMap.put(loadImg, bitmap);
            }
            if (loadCallback != null) {
                loadCallback.callback();
            }
            loadCallback = null;
            if (tList.size() > 0) {
                tList.remove(0);
            }
            preloadImage(tList);
        });
    }

    /**
     * 请求或缓存data数据
     *
     * @param location
     * @param callback
     */
    private void callbackData(BannerLocation location, CallbackListBanner callback) {
        // INIT is the preload run started from HomeTopIndexData with no callback, so only storing
        // and image loading happen.
        if (callback == null || location == BannerLocation.INIT) { // 初始化时不回调
            loadCallback = null;
            return;
        }
        // Reached when a request failed before any list was stored, so the caller gets an empty
        // list rather than no answer.
        if (bannerDataList == null) {
            callback.onBack(new ArrayList<>());
            return;
        }
        // Each location reads one field of the list; a location without a case here gets no call
        // at all.
        switch (location) {
            case SPLASH: // 启动页
                callback.onBack(bannerDataList.getD());
                break;
            case HOME_DIALOG: // 首页弹窗
                callback.onBack(bannerDataList.getE());
                break;
            case HOME_TOP: // 首页顶部
                callback.onBack(bannerDataList.getF());
                break;
            case FAMILY_SQUARE: // 公会广场
                callback.onBack(bannerDataList.getK());
                break;
            case CHAT_PAGE_TOP: // 聊天页顶部
                callback.onBack(bannerDataList.getJ());
                break;
            case CHAT_PAGE_AD: // 聊天页面的广告位
                callback.onBack(bannerDataList.getC());
                break;
            case CHAT_PAGE_AD_FAMILY: // 聊天页面的公会广告位
                callback.onBack(bannerDataList.getL());
                break;
            case CHAT_PAGE_AD_FAMILY2: // 聊天页面的公会广告位
                callback.onBack(bannerDataList.getP());
                break;
            case DYNAMIC: // 动态页面广告
                callback.onBack(bannerDataList.getA());
                // DYNAMIC also warms imageMap with its own images, which the getF() preload in
                // parser does not cover.
                preloadImage(bannerDataList.getA());
                break;
            case MINE: // 我的
                callback.onBack(bannerDataList.getI());
                break;
            case HOME_INSERT: // 首页插页
                callback.onBack(bannerDataList.getHomeBanner());
                break;
            case VOICE_ROOM: // 语音房
                callback.onBack(bannerDataList.getO());
                break;
            case TASK_PAGE_TOP: // 任务中心顶部
                callback.onBack(bannerDataList.getTaskBanner());
                break;
            case RECHARGE: // 充值页面
                callback.onBack(bannerDataList.getN());
                break;
        }

        loadCallback = null;
    }

    /**
     * Creates the instance on first use; later calls return the same object.
     */
    public static BannerInitData getInstance() {
        if (ourInstance == null) {
            synchronized (BannerInitData.class) {
                ourInstance = new BannerInitData();
            }
        }
        return ourInstance;
    }

    private BannerInitData() {
    }

    /**
     * Keeps the cached list once read, so later callbacks use it; still returns null when nothing
     * was ever cached.
     */
    public TLDCBannerList getBannerDataList() {
        if (bannerDataList == null) {
            bannerDataList = getCacheData();
        }
        return bannerDataList;
    }

    /**
     * 直接请求banner，做缓存
     *
     * @param location
     * @param callback
     */
    public void getBannerInfo(BannerLocation location, CallbackListBanner callback) {
        // CHAT_PAGE_TOP always goes to the network or the offline cache, so its banners are
        // refreshed on each call; other locations reuse the list in memory.
        if (bannerDataList != null && location != BannerLocation.CHAT_PAGE_TOP) {
            callbackData(location, callback);
        } else {
            // 做无网络缓存
            if (!NetUtil.isConnect(AppContextStore.Companion.getContext())) {
                bannerDataList = getCacheData();
                if (bannerDataList != null) {
                    callbackData(location, callback);
                    return;
                }
            }
            // Online, or offline with no cache. A failed request still reaches callbackData, which
            // answers with whatever list is held or an empty one.
            init(location, callback);
        }
    }

    /**
     * Returns only a bitmap that is already stored and never starts a download.
     */
    public Bitmap getImage(String url) {
        if (imageMap.containsKey(url)) {
            return imageMap.get(url);
        }
        return null;
    }

    /**
     * 取恋爱故事图片，无缓存时异步拉取
     * @param url 图片 url
     * @return 已缓存返回 Bitmap，否则返回 null
     */
    public Bitmap getLoveStoryImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (imageMap.containsKey(url)) {
            return imageMap.get(url);
        }
        // 未缓存，异步拉取
        BannerCacheManager.getInstance().loadBitmapAsync(url, bitmap -> {
            if (bitmap != null) {
                imageMap.put(url, bitmap);
            }
        });
        return null;
    }

    public void init(BannerLocation location, CallbackListBanner callback) {
        DomesticLog.flow("初始化");
        startInit(location, callback);
    }

    /**
     * 退出登录时调用
     */
    public void loginOut() {
        if (bannerDataList != null) {
            bannerDataList = null;
        }
        if (imageMap != null) {
            imageMap.clear();
        }
        loadCallback = null;
    }

    /**
     * loadCallback must be non-null because it is invoked right away in both branches. It is kept
     * for one more call only while no image has been stored yet.
     */
    public void setLoadCallback(Callback loadCallback) {
        if (imageMap.size() > 0) {
            loadCallback.callback();
            this.loadCallback = null;
        } else {
            loadCallback.callback();
            this.loadCallback = loadCallback;
        }
    }

    private void startInit(BannerLocation location, CallbackListBanner callback) {
        // onFail answers from whatever list is already held. onSuccess with a null or other-typed
        // result returns without calling the callback.
        ApiCalls.getHomeBanners(new RequestCallbackAdapter() {
            @Override
            public void onFail(String data, int code, int requestId) {
                super.onFail(data, code, requestId);
                DomesticLog.flow(TAG + "onFail:" + code + "_" + data);
                callbackData(location, callback);
            }

            @Override
            public void onSuccess(Object o, String data, int code, int requestId) {
                super.onSuccess(o, data, code, requestId);
                DomesticLog.flow(TAG + "onSuccess:" + o);
                if (o == null) {
                    return;
                }
                if (o instanceof TLDCBannerList) {
                    bannerDataList = (TLDCBannerList) o;
                    // The cached copy is what getBannerInfo and getCacheData use when the device
                    // is offline.
                    ConversationCacheUtil.cacheBannerList(bannerDataList);
                    parser(location, callback);
                }
            }
        });
    }

    public TLDCBannerList getCacheData() {
        return ConversationCacheUtil.getCachedBannerList();
    }
}
