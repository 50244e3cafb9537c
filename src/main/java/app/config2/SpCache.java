/*
 * Wraps one private SharedPreferences file behind a singleton, with getters that fall back to a
 * default and putters that write and apply at once. The preferences and one shared editor are
 * static and are created lazily from the stored application context. Until a context is available
 * they stay null, so reads return defaults and writes are dropped. Empty or null keys are ignored
 * everywhere.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SpCache {

    private static SpCache instance;

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    private SpCache() {
    }

    /**
     * Every call, not only the first, retries preference setup, so a context that was missing
     * earlier is picked up on a later call.
     */
    public static SpCache getInstance() {
        if (instance == null) {
            synchronized (SpCache.class) {
                if (instance == null) {
                    instance = new SpCache();
                }
            }
        }
        initPrefs(AppContextStore.Companion.getContext());
        return instance;
    }

    private static void initPrefs(Context context) {
        if (context == null) {
            return;
        }
        // Each object is created once; later calls keep the existing ones.
        if (prefs == null) {
            prefs = context.getSharedPreferences("ZyFishCache", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = prefs.edit();
            editor.apply();
        }
    }

    /**
     * Uses its own editor and applies at once, leaving the shared editor for later puts.
     */
    public void clear() {
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            if (edit != null) {
                edit.clear();
                edit.apply();
            }
        }
    }

    /**
     * Returns null for an empty key, a missing value or before setup; a value stored under another
     * type throws inside getString and also ends as null.
     */
    public String getString(String key) {
        if (TextUtils.isEmpty(key))
            return null;
        try {
            if (prefs != null)
                return prefs.getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (TextUtils.isEmpty(key))
            return defValue;
        try {
            if (prefs != null)
                return prefs.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Same fallback as getString but with the caller's default; failures are also logged with the
     * key.
     */
    public int getInt(String key, int defValue) {
        if (TextUtils.isEmpty(key))
            return defValue;
        try {
            if (prefs != null) {
                return prefs.getInt(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DomesticLog.error("Get int exception fail:" + key + " msg:" + e.getMessage());
        }
        return defValue;
    }

    public long getLong(String key, long defValue) {
        if (TextUtils.isEmpty(key))
            return defValue;
        try {
            if (prefs != null) {
                return prefs.getLong(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Every put goes through the one static editor and applies immediately, so writes from
     * separate calls are not batched.
     */
    public void putString(String key, String value) {
        if (TextUtils.isEmpty(key))
            return;
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }

    public void putBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key))
            return;
        if (editor != null) {
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public void putInt(String key, int value) {
        if (TextUtils.isEmpty(key))
            return;
        if (editor != null) {
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public void putLong(String key, long value) {
        if (TextUtils.isEmpty(key))
            return;
        if (editor != null) {
            editor.putLong(key, value);
            editor.apply();
        }
    }
}
