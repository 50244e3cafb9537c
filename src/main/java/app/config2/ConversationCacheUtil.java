/*
 * Saves four values (banner list, home tab list, intimacy list and intimacy map) as JSON strings
 * under fixed keys through HomeCache.saveAsync. Each getter reads its string back through one of
 * two read overloads. Both overloads return null for a missing, empty or unparseable entry.
 */
package app.config2;

import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList;
import com.jaltavel.baselibrary.bean.TLDCIntimacyLevelInfo;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/** Disk copies (JSON in HomeCache) of the last banner and home tab lists, for offline starts. */
public class ConversationCacheUtil {
    /**
     * These keys are the only link between each save method and its matching getter, so a renamed
     * key stops the getter from finding entries saved under the old name.
     */
    private static final String BANNER_LIST = "bannerList";
    private static final String HOME_TAB_LIST = "homeTabList";
    private static final String INTIMACY_LIST = "intimacyList";
    private static final String INTIMACY_MAP = "intimacyMap";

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

    public static void saveIntimacyList(List<TLDCIntimacyLevelInfo> list) {
        HomeCache.getInstance().saveAsync(INTIMACY_LIST, JsonUtils.toJson(list));
    }

    public static List<TLDCIntimacyLevelInfo> getIntimacyList() {
        // The anonymous TypeToken subclass keeps the full generic type List<TLDCIntimacyLevelInfo>
        // at runtime, which a plain Class object cannot carry.
        return read(INTIMACY_LIST, new TypeToken<List<TLDCIntimacyLevelInfo>>() {}.getType());
    }

    public static void saveIntimacyCache(HashMap<String, TLDCIntimacyLevelInfo> map) {
        HomeCache.getInstance().saveAsync(INTIMACY_MAP, JsonUtils.toJson(map));
    }

    public static HashMap<String, TLDCIntimacyLevelInfo> loadIntimacyCache() {
        return read(INTIMACY_MAP, new TypeToken<HashMap<String, TLDCIntimacyLevelInfo>>() {}.getType());
    }

    /**
     * This overload is for generic types that come from a TypeToken and otherwise matches the
     * Class-based read below.
     */
    private static <T> T read(String key, java.lang.reflect.Type type) {
        String json = HomeCache.getInstance().getString(key);
        // Missing and empty entries both become null, so every caller must treat null as meaning
        // there is no cache.
        if (json == null || json.isEmpty()) return null;
        try {
            return JsonUtils.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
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
