package zyxd.ycm.live.utils;

/**
 * Stand-in for the Huawei ads install attribution (its service is not available here): there is no track id,
 * so the login and start reports send an empty one.
 */
public class HuaWeiTrackUtils {
    public static String getTrackId() {
        return "";
    }
}
