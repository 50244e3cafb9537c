package zyxd.ycm.live.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Main-thread handler that holds its owner weakly, so pending messages do not keep the owner alive. */
public class WeakHandler extends Handler {
    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> owner;

    public WeakHandler(IHandler owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler h = owner.get();
        if (h != null) h.handleMsg(msg);
    }
}
