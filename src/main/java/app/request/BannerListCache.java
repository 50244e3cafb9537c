/*
 * Lazily created singleton for a banner list kept in a static field, so clear() empties it for
 * every holder of the class; clear() is synchronized and leaves an already null list as it is.
 */
package app.request;

import com.jaltavel.baselibrary.bean.TLDCBannerList;

public class BannerListCache {

    private static BannerListCache instance;
    private static TLDCBannerList bannerList;

    private BannerListCache() {
    }

    public static BannerListCache getInstance() {
        if (null == instance) {
            synchronized (BannerListCache.class) {
                instance = new BannerListCache();
            }
        }
        return instance;
    }

    public synchronized void clear() {
        if (null != bannerList) {
            bannerList = null;
        }
    }
}
