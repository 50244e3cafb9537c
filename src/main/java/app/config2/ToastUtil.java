/*
 * Shows short toasts through the application context, running directly on the main thread or
 * posting there from other threads through ActivityManager2.mainHandler. Every show overload
 * funnels into show(msg, style).
 */
package app.config2;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts on the main thread; empty texts are not shown. */
public class ToastUtil {
    public static final int defaultStyle = 0;
    public static final int TYPE_SUCCESS = 1;

    public static void show(CharSequence msg) {
        show(msg, defaultStyle);
    }

    public static void show(CharSequence msg, int style) {
        if (TextUtils.isEmpty(msg)) return;
        Runnable r = () -> Toast.makeText(ActivityManager2.getApplication(), msg, Toast.LENGTH_SHORT).show();
        // A background caller returns before the toast appears, since the post only queues it.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else ActivityManager2.mainHandler.post(r);
    }

    public static void showToast(CharSequence msg) {
        show(msg, defaultStyle);
    }

    public static void showToast(CharSequence msg, int style) {
        show(msg, style);
    }

    public static void showToastInfo(CharSequence msg) {
        show(msg, defaultStyle);
    }
}
