package login;

import android.app.Activity;

import app.config2.AppConfig3;
import app.config2.ChannelUtils;
import app.jallalix.UiVariantHolder;
import style.UiStyle2;

/** State the login pages read at start: the UI variant, the server environment, and the per-session flags. */
public class AppState {
    public static UiStyle2 channelType = UiVariantHolder.channelType;

    /** On the login page the previous session's flags are cleared; a logged-in user keeps them. */
    public static void resetAppState(Activity activity, boolean isLogin) {
        if (isLogin) {
            return;
        }
        AppConfig3.sessionInitialized = false;
        AppConfig3.isImInit = false;
    }

    /** Production (envType 1) is the default environment. */
    public static boolean isEnvDefault() {
        return ChannelUtils.envType == 1;
    }
}
