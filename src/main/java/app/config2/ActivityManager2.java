package app.config2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide activity stack: the application, the current (resumed) activity, activities registered
 * by name to be finished together, and the main-thread handler. {@link #init} registers the lifecycle
 * callbacks that keep the stack.
 */
public class ActivityManager2 {
    public static Application application;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;

    private static final ActivityManager2 INSTANCE = new ActivityManager2();
    private static final List<WeakReference<Activity>> stack = new ArrayList<>();
    private static final Map<String, WeakReference<Activity>> registered = new LinkedHashMap<>();
    private static final List<ActivityCallback> pending = new ArrayList<>();
    private static WeakReference<Activity> current;
    private static WeakReference<Activity> registeredAppCompat;

    /** Receives the activity a deferred action runs on. */
    public interface ActivityCallback {
        void onActivity(Activity activity);
    }

    public static ActivityManager2 getInstance() {
        return INSTANCE;
    }

    public static void init(Application app) {
        if (application == app && app != null) return;
        // Activities of an earlier application (a new one per Robolectric test) are none of this one's.
        stack.clear();
        current = null;
        application = app;
        // Activities of an earlier application are none of this one's.
        stack.clear();
        current = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { stack.add(new WeakReference<>(a)); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { setCurrentAppCompat(a); INSTANCE.onActivity(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                for (Iterator<WeakReference<Activity>> it = stack.iterator(); it.hasNext(); ) {
                    Activity x = it.next().get();
                    if (x == null || x == a) it.remove();
                }
                if (current != null && current.get() == a) current = null;
            }
        });
    }

    public static Application getApplication() {
        if (application == null) init(Utils.getApp());
        return application;
    }

    public static void setCurrentAppCompat(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /** The resumed activity, else the newest living one of the stack; null when there is none. */
    public static Activity currentActivity() {
        Activity a = current == null ? null : current.get();
        if (usable(a)) return a;
        for (int i = stack.size() - 1; i >= 0; i--) {
            a = stack.get(i).get();
            if (usable(a)) return a;
        }
        return null;
    }

    public static AppCompatActivity getCurrentAppCompat() {
        Activity a = currentActivity();
        return a instanceof AppCompatActivity ? (AppCompatActivity) a : null;
    }

    public static Activity getTopActivity() {
        return currentActivity();
    }

    /** The current activity, else the application context. */
    public static Context getCurrentContext() {
        Activity a = currentActivity();
        return a != null ? a : getApplication();
    }

    /** Runs the callback on the current activity, or on the next one that resumes. */
    public static void navigateBackWhenReady(ActivityCallback callback) {
        Activity a = currentActivity();
        if (a != null) callback.onActivity(a);
        else synchronized (pending) { pending.add(callback); }
    }

    /** Replays the callbacks deferred by {@link #navigateBackWhenReady} on the given activity. */
    public void onActivity(Activity activity) {
        if (!usable(activity)) return;
        List<ActivityCallback> run;
        synchronized (pending) {
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (ActivityCallback c : run) c.onActivity(activity);
    }

    public static void registerActivity(Activity activity, String name) {
        registered.put(name, new WeakReference<>(activity));
    }

    public static void setRegisteredAppCompat(Activity activity) {
        registeredAppCompat = new WeakReference<>(activity);
    }

    /** Finishes the activities registered by name, except the one set by setRegisteredAppCompat. */
    public static void finishRegisteredActivities() {
        Activity keep = registeredAppCompat == null ? null : registeredAppCompat.get();
        for (WeakReference<Activity> ref : registered.values()) {
            Activity a = ref.get();
            if (a != null && a != keep && !a.isFinishing()) a.finish();
        }
        registered.clear();
    }

    /** Finishes every activity of the stack (logout). */
    public static void finishAll() {
        for (WeakReference<Activity> ref : new ArrayList<>(stack)) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) a.finish();
        }
    }

    /** The open activities that are not finishing, oldest first. */
    public static List<Activity> liveActivities() {
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : new ArrayList<>(stack)) {
            if (usable(ref.get())) list.add(ref.get());
        }
        return list;
    }

    private static boolean usable(Activity a) {
        return a != null && !a.isFinishing() && !a.isDestroyed();
    }
}
