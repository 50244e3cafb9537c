/*
 * Singleton over the private SharedPreferences file CacheHomeManager, set up lazily like
 * ConversationCache: getInstance retries initPrefs each time until the app context exists.
 * getString reads synchronously from the shared prefs. saveAsync starts a new thread for every
 * write, which goes through the shared editor and apply.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class HomeCache {
    private static HomeCache instance;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static HomeCache getInstance() {
        if (instance == null) {
            synchronized (HomeCache.class) {
                if (instance == null) {
                    instance = new HomeCache();
                }
            }
        }
        initPrefs();
        return instance;
    }

    private HomeCache() {
    }


    private static void initPrefs() {
        Context c = AppContextStore.Companion.getContext();
        if (c == null) return;
        if (prefs == null) {
            prefs = c.getSharedPreferences("CacheHomeManager", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = prefs.edit();
            editor.apply();
        }
    }

    private static void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Returns null for a null or empty key, before the prefs are set up, when no value is stored,
     * or when the read throws.
     */
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) return null;

        try {
            if (prefs != null) {
                return prefs.getString(key, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveAsync(String key, String value) {
        if (TextUtils.isEmpty(key)) return;
        // Each save gets its own thread, and these threads run independently of one another rather
        // than in call order.
        new Thread(() -> HomeCache.putString(key, value)).start();
    }


}
