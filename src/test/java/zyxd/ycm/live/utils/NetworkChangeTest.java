/*
 * Registers the test as an EventBus subscriber and starts NetUtil's receiver. It then sends five
 * connectivity broadcasts and collects every TLCFNetworkChangeEvent the receiver posts. A repeated
 * state must post nothing, so five broadcasts yield three events.
 */
package zyxd.ycm.live.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import com.jaltavel.baselibrary.event.TLCFNetworkChangeEvent;

/** NetUtil's connectivity receiver: pages hear of a change of network state once per change. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
    /**
     * The isConnected value of each event heard, in delivery order.
     */
    private final List<Boolean> changes = new ArrayList<>();

    @Subscribe
    public void onChange(TLCFNetworkChangeEvent event) {
        changes.add(event.isConnected());
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default EventBus from holding this instance into later tests.
        EventBus.getDefault().unregister(this);
    }

    private static void broadcast(Application app, boolean connected) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The active network becomes a Wi-Fi network whose detailed state and connected flag both
        // follow the argument.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // Broadcast delivery is queued on the main looper, so idling it runs the receiver before
        // the next state is set.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachChangeOfStateIsPostedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        NetUtil.init(app);

        broadcast(app, true);
        // The second true and, below, the second false match the state before them and post
        // nothing.
        broadcast(app, true);
        broadcast(app, false);
        broadcast(app, false);
        broadcast(app, true);

        assertEquals(List.of(true, false, true), changes);
    }
}
