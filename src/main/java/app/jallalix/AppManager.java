/*
 * Both channel flags are read once when the class first loads and kept as plain fields; the Leliao
 * check is a case-insensitive substring test.
 */
package app.jallalix;

import android.app.Application;

import app.config2.ActivityManager2;
import app.config2.ChannelUtils;

/** The application and the channel facts read at start-up. */
public class AppManager {
    public static boolean isHuaweiChannel = AppConfig.isHuaweiChannel();
    public static boolean isLeliaoBaiduChannel = ChannelUtils.getChannel().toLowerCase().contains("leliao_baidu");

    public static Application getApp() {
        return ActivityManager2.getApplication();
    }
}
