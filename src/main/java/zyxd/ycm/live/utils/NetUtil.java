/*
 * Tracks network availability and fans each change out to listeners keyed by a sign string and to
 * EventBus subscribers. init replaces any earlier connectivity receiver with a new one, and
 * reports come in through update or update2. update drops a report when it matches lastIsAvailable
 * and posts TLCFNetworkChangeEvent, while update2 always dispatches and posts NetworkChangeEvent.
 * Both deliver to callbacks from a snapshot of the listener map.
 */
package zyxd.ycm.live.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.event.TLCFNetworkChangeEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.config2.AppContextStore;
import app.config2.DomesticLog;
import app.config2.NetworkUtils2;

import events.NetworkChangeEvent;

import zyxd.ycm.live.event.TLCFNetworkChangeReceiver;

public class NetUtil {
    private static TLCFNetworkChangeReceiver receiver;
    /**
     * Starts false, so a first update(false) is dropped as no change while a first update(true) is
     * delivered; unRegister sets it back to false.
     */
    private static boolean lastIsAvailable = false;
    /**
     * Keyed by sign, so adding a second callback under the same sign replaces the first.
     */
    private static HashMap<String, CallbackBoolean> netStateCallbackMap = new HashMap<>();
    /**
     * Dispatch iterates this copy, so a callback can add or remove listeners in
     * netStateCallbackMap while the loop runs without a ConcurrentModificationException.
     */
    private static HashMap<String, CallbackBoolean> tempNetStateCallbackMap = new HashMap<>();

    public static void addListener(String sign, CallbackBoolean callback) {
        // An empty sign or a null callback is ignored without any signal to the caller.
        if (!TextUtils.isEmpty(sign) && null != callback) {
            netStateCallbackMap.put(sign, callback);
        }
    }

    public static void init(Context context) {
        //确保只有一个广播注册
        unRegister(context);
        registerReceiver(context);
    }

    private static void netStateCallback(boolean isConnect) {
        // Cleared on every call so the snapshot never keeps entries removed since the last
        // dispatch.
        tempNetStateCallbackMap.clear();
        if (netStateCallbackMap.size() <= 0) {
            return;
        }
        try {
            tempNetStateCallbackMap.putAll(netStateCallbackMap);
            for (String key : tempNetStateCallbackMap.keySet()) {
                CallbackBoolean callback = tempNetStateCallbackMap.get(key);
                if (null != callback) {
                    callback.onBack(isConnect);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void registerReceiver(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            receiver = new TLCFNetworkChangeReceiver();
            // Registers on the stored application context; the context argument is not used here.
            AppContextStore.Companion.getContext().registerReceiver(receiver, intentFilter);
            DomesticLog.flow("网络状态变化：注册");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeListener(String sign) {
        if (TextUtils.isEmpty(sign)) {
            return;
        }
        try {
            if (netStateCallbackMap.size() == 0) {
                return;
            }
            if (netStateCallbackMap.containsKey(sign)) {
                netStateCallbackMap.remove(sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void unRegister(Context context) {
        try {
            lastIsAvailable = false;
            if (null != receiver) {
                DomesticLog.flow("网络状态变化：注销");
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void update(boolean isAvailable) {
        DomesticLog.flow("网络状态变化：" + isAvailable);
        // Example: with lastIsAvailable true, update(true) only logs and returns, while
        // update(false) stores false, notifies callbacks with false and posts the event.
        if (isAvailable && lastIsAvailable) {
            DomesticLog.flow("网络状态变化：无变化");
            return;
        }
        if (!isAvailable && !lastIsAvailable) {
            DomesticLog.flow("网络状态变化：无变化");
            return;
        }
        DomesticLog.flow("网络状态变化：发送网络变化通知");
        lastIsAvailable = isAvailable;
        netStateCallback(isAvailable);
        EventBus.getDefault().post(new TLCFNetworkChangeEvent(isAvailable));
    }

    /**
     * No duplicate check and no change to lastIsAvailable, so isLastIsAvailable does not reflect
     * calls made here.
     */
    public static void update2(boolean isAvailable) {
        DomesticLog.flow("网络变化：2--=" + isAvailable);
        netStateCallback(isAvailable);
        EventBus.getDefault().post(new NetworkChangeEvent(isAvailable));
    }

    public static boolean isConnect(Context context) {
        if (null == context) {
            // A null context is reported as connected. Any other context is ignored in favor of
            // the stored application context.
            return true;
        }
        return NetworkUtils2.isNetworkAvailable(AppContextStore.Companion.getContext());
    }

    public static boolean isLastIsAvailable() {
        return lastIsAvailable;
    }
}
