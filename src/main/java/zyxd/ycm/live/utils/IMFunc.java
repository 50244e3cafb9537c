/*
 * Answers which maker built the phone: Xiaomi, Huawei and Honor by a lower-cased substring match
 * on Build.BRAND or Build.MANUFACTURER, Oppo and Vivo by delegating to BrandUtils.
 */
package zyxd.ycm.live.utils;

import android.os.Build;
import android.text.TextUtils;

import app.push.BrandUtils;

/** The phone maker, by Build.BRAND or Build.MANUFACTURER (the rule of app.push.BrandUtils). */
public class IMFunc {

    private static boolean isBrand(String name) {
        return contains(Build.BRAND, name) || contains(Build.MANUFACTURER, name);
    }

    private static boolean contains(String value, String name) {
        // An empty or null value never matches, and only the value is lower-cased, so every name
        // passed in must already be lower case.
        return !TextUtils.isEmpty(value) && value.toLowerCase().contains(name);
    }

    public static boolean isBrandXiaoMi() {
        return isBrand("xiaomi") || isBrand("redmi");
    }

    public static boolean isBrandHuawei() {
        return isBrand("huawei");
    }

    public static boolean isBrandHonor() {
        return isBrand("honor");
    }

    public static boolean isBrandOppo() {
        return BrandUtils.isOppo();
    }

    public static boolean isBrandVivo() {
        return BrandUtils.isVivo();
    }
}
