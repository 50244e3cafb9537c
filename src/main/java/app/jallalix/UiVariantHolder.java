package app.jallalix;

import style.UiStyle2;

/** The UI variant and SDK ids of this build, and the domain resolved at start-up. */
public class UiVariantHolder {
    /** This build's variant (the bdxunyou package: the ui14 resources). */
    public static UiStyle2 channelType = UiStyle2.UI_BDXY;
    public static boolean debugFlag = false;
    public static String cachedDomain;

    /** Crash-report app id: a placeholder, as the code leaves its SDK ids. */
    public static String getAppKeyA() {
        return "YOUR_BUGLY_APP_ID";
    }

    /** App id of the one-click login SDK (production / test): placeholders. */
    public static String getTencentSmsInfo() {
        return "YOUR_ONE_CLICK_LOGIN_APP_ID";
    }

    public static String getTestSmsInfo() {
        return "YOUR_ONE_CLICK_LOGIN_TEST_APP_ID";
    }

    public static boolean isHuaweiChannel() {
        return AppConfig.isHuaweiChannel();
    }
}
