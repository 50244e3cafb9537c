package app.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import zyxd.fish.chat.data.bean.TLCFOfflineMessageBean;
import zyxd.fish.chat.data.bean.TLCFOfflineMessageContainerBean;

/**
 * Reads the offline-push message an app launch came from: the push extra "ext" carries the JSON of
 * TLCFOfflineMessageContainerBean (as TRTCCallingImpl and the IM senders write it).
 */
public class PushParser {

    /** The message of the push that opened the app, or null when the launch came from no push. */
    public static TLCFOfflineMessageBean parseMessage(Intent intent) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null) {
            return null;
        }
        Object ext = bundle.get("ext");
        String json = ext instanceof byte[] ? new String((byte[]) ext) : (ext == null ? null : ext.toString());
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            TLCFOfflineMessageContainerBean container = new Gson().fromJson(json, TLCFOfflineMessageContainerBean.class);
            return container == null ? null : container.entity;
        } catch (Exception e) {
            return null;
        }
    }
}
