package app.config2;

import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList;

/** Disk copies (JSON in HomeCache) of the last banner and home tab lists, for offline starts. */
public class ConversationCacheUtil {
    private static final String BANNER_LIST = "bannerList";
    private static final String HOME_TAB_LIST = "homeTabList";

    public static void cacheBannerList(TLDCBannerList list) {
        HomeCache.getInstance().saveAsync(BANNER_LIST, JsonUtils.toJson(list));
    }

    public static TLDCBannerList getCachedBannerList() {
        return read(BANNER_LIST, TLDCBannerList.class);
    }

    public static void cacheHomeTabList(TLDCHomeTabObjectList list) {
        HomeCache.getInstance().saveAsync(HOME_TAB_LIST, JsonUtils.toJson(list));
    }

    public static TLDCHomeTabObjectList getCachedHomeTabList() {
        return read(HOME_TAB_LIST, TLDCHomeTabObjectList.class);
    }

    private static <T> T read(String key, Class<T> cls) {
        String json = HomeCache.getInstance().getString(key);
        if (json == null || json.isEmpty()) return null;
        try {
            return JsonUtils.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
