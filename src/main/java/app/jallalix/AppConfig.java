package app.jallalix;

import android.content.Context;

import app.config2.ChannelUtils;
import app.config2.CommonUtil;
import style.UiStyle2;

/** Build and channel constants: the UI variant, environment, channel checks and SDK ids. */
public class AppConfig {
    public static UiStyle2 channelType = UiVariantHolder.channelType;
    /** 1 production; 0 and 4 are test environments. */
    public static int envType = ChannelUtils.envType;

    /** Debug build: verbose SDK logs. */
    public static boolean debugFlag = UiVariantHolder.debugFlag;
    /** Release build: pages with private content forbid screenshots. */
    public static boolean netEnabled = !debugFlag;

    public static Context getAppContext() { return AppManager.getApp(); }

    public static boolean isTrackEnabled() { return !isTrackDisabled(); }

    private static boolean channelHas(String name) {
        return ChannelUtils.getChannel().toLowerCase().contains(name);
    }

    /** WeChat app id: a placeholder, as the code leaves its SDK ids. */
    public static String getAppId() { return "YOUR_WECHAT_APP_ID"; }

    /** Tracking app key: a placeholder. */
    public static String getAppKey() { return "YOUR_TRACKING_APP_KEY"; }

    /** WeChat login is offered when a WeChat app id is configured. */
    public static String getTestInfo() { return getAppId(); }

    public static String getTencentSmsInfo() { return UiVariantHolder.getTencentSmsInfo(); }

    public static String getBaseUrl() { return CommonUtil.getBaseUrl(); }

    public static boolean isHuaweiChannel() { return channelHas("huawei") || channelHas("honor"); }

    public static boolean isHuaweiChannelOrFalse() { return isHuaweiChannel(); }

    public static boolean isOppoChannel() { return channelHas("oppo"); }

    public static boolean isBaiduChannel() { return channelHas("baidu"); }

    public static boolean isToutiaoChannel() { return ChannelUtils.isToutiao(); }

    public static boolean isBaiduOrToutiaoChannel() { return isBaiduChannel() || isToutiaoChannel(); }

    public static boolean isShareChannel() { return channelHas("share"); }

    /** The Huawei store requires the privacy box to be ticked before login. */
    public static boolean isPrivacyCheckRequired() { return isHuaweiChannel(); }

    public static boolean isWxLoginHidden() { return getTestInfo().isEmpty(); }

    public static boolean isCoinsRechargeEnabled() { return true; }

    public static boolean isCustomerServiceShown() { return true; }

    public static boolean isPushEnabled() { return true; }

    public static boolean isTrackDisabled() { return false; }

    public static boolean isAlwaysEnabled() { return false; }

    public static boolean isTrueFlag() { return false; }

    public static boolean isDisabledFlag() { return false; }

    public static boolean isDisabledFeature() { return false; }

    public static boolean isAuthorTypeFixed() { return false; }
}
