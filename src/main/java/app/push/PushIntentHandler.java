package app.push;

import android.app.Activity;
import android.content.Intent;

import zyxd.fish.chat.data.bean.TLCFOfflineMessageBean;
import zyxd.ycm.live.utils.BusinessHelper;

/**
 * The push a login page was opened (or brought back) from: its message is kept for the main screen, as the
 * splash page keeps it.
 */
public class PushIntentHandler {

    public static void handle(Activity activity, Intent intent) {
        handleIntent(activity, intent);
    }

    public static void handleIntent(Activity activity, Intent intent) {
        handleNewIntent(intent);
    }

    /** An intent with no push message leaves the kept one. */
    public static void handleNewIntent(Intent intent) {
        TLCFOfflineMessageBean message = PushParser.parseMessage(intent);
        if (message != null) {
            BusinessHelper.setMessageBean(message);
        }
    }

    /** Nothing is held by the handler itself. */
    public static void release() {
    }
}
