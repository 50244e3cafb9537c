/*
 * Starts one named HandlerThread when the class loads and exposes a Handler on its looper for
 * background work; quit() asks the thread to stop after messages already due and clears the shared
 * instance.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandler {

    public HandlerThread thread;
    public Handler handler;
    public static BackgroundHandler instance;

    public BackgroundHandler() {
        thread = new HandlerThread(BackgroundHandler.class.getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void quit() {
        try {
            thread.quitSafely();
            instance = null;
        } catch (Throwable ignore) {

        }
    }

    static {
        instance = new BackgroundHandler();
    }
}
