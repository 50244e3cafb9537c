package zyxd.ycm.live.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.config2.NetworkUtils2;

import zyxd.ycm.live.utils.NetUtil;

/** Connectivity broadcasts (NetUtil registers it): hands the current network state to NetUtil. */
public class TLCFNetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = NetworkUtils2.isNetworkAvailable(context);
        NetUtil.update(available);
        NetUtil.update2(available);
    }
}
