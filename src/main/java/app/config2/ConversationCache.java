/*
 * Singleton that stores string values in the private SharedPreferences file CachePreConversation.
 * getInstance creates the instance once and retries initPrefs on every call, so the shared prefs
 * and editor appear as soon as the app context is available. saveAsync queues each write on one
 * background executor, where putString writes through the shared editor and applies it. Writes
 * made while no editor exists are dropped.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConversationCache {
    private static ConversationCache instance;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    public static ConversationCache getInstance() {
        if (instance == null) {
            synchronized (ConversationCache.class) {
                if (instance == null) {
                    instance = new ConversationCache();
                }
            }
        }
        initPrefs();
        return instance;
    }

    private ConversationCache() {
    }

    private static void initPrefs() {
        Context c = AppContextStore.Companion.getContext();
        // Without a context both static fields stay null, and saves do nothing until a later
        // getInstance call finds a context.
        if (c == null) return;
        if (prefs == null) {
            prefs = c.getSharedPreferences("CachePreConversation", Context.MODE_PRIVATE);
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

    public void saveAsync(String key, String value) {
        if (TextUtils.isEmpty(key)) return;
        // Saves run one after another on a single background thread, in call order. Null
        // or empty keys are ignored.
        writer.execute(() -> ConversationCache.putString(key, value));
    }

}
