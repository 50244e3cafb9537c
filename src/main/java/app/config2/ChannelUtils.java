package app.config2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/** Distribution channel and environment of this build. */
public class ChannelUtils {
    /** The channel of builds whose manifest names none (the one TrackAgent is started with). */
    private static final String DEFAULT_CHANNEL = "uif_bdxy_vivo";
    /** Analytics app key: left as a placeholder, as the code leaves it. */
    private static final String APP_ID = "your_umeng_app_key";

    /** Default request domain (the placeholder address the domain lookup falls back to). */
    public static String doMain = "https://gateway.service.example/";
    /** 1 = production environment. */
    public static int envType = 1;
    public static boolean isTestEnv = false;
    /** Test ids and verbose logs. */
    public static boolean useTestId = false;
    /** Sub-package of the build: 0 = main package, 1 = second one-click-login app. */
    public static int subCode = 0;
    /** Server switch sent with the app-init result (1 = on). */
    public static int cachedFlag = 0;
    private static String channel;

    /** The UMENG_CHANNEL meta-data of the manifest, else the default channel. */
    public static String getChannel() {
        if (channel == null) {
            String c = null;
            try {
                ApplicationInfo ai = ActivityManager2.getApplication().getPackageManager().getApplicationInfo(
                        ActivityManager2.getApplication().getPackageName(), PackageManager.GET_META_DATA);
                if (ai.metaData != null) c = ai.metaData.getString("UMENG_CHANNEL");
            } catch (Exception ignored) {
            }
            channel = TextUtils.isEmpty(c) ? DEFAULT_CHANNEL : c;
        }
        return channel;
    }

    public static String getCHANNEL() {
        return getChannel();
    }

    public static String getAppId() {
        return APP_ID;
    }

    /** Analytics logging follows the test switch. */
    public static boolean getChannelFlag() {
        return useTestId;
    }

    public static boolean isToutiao() {
        String c = getChannel().toLowerCase();
        return c.contains("toutiao") || c.contains("_tt");
    }

    public static boolean isHuaweiOrHonor() {
        String brand = Build.MANUFACTURER.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }

    public static boolean isWeatherGood() {
        return cachedFlag == 1;
    }
}
