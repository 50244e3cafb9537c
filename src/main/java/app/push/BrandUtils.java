/*
 * Decides whether the device is an Oppo or Vivo one by a case-insensitive substring match on the
 * brand or the manufacturer, logging both values on each check.
 */
package app.push;

import android.os.Build;
import android.text.TextUtils;

import app.config2.DomesticLog;

/***
 * 此工具类通过`Build.BRAND`和`Build.MANUFACTURER`判断厂商
 * **/
public class BrandUtils {

    /**
     * Both values are read once, when the class loads.
     */
    private static final String brand = Build.BRAND;
    private static final String manufacturer = Build.MANUFACTURER;

    public static boolean isOppo() {
        DomesticLog.flow("PushOffLineAgent_brand:"+brand+"_"+manufacturer);
        if (!TextUtils.isEmpty(brand)){
            // A match on either field is enough; for example brand "OPPO" lowercases to "oppo" and
            // returns true without checking the manufacturer.
            if (brand.toLowerCase().contains("oppo") )
                return true;
        }
        if (!TextUtils.isEmpty(manufacturer)){
            if (manufacturer.toLowerCase().contains("oppo") )
                return true;
        }
        return false;
    }

    public static boolean isVivo() {
        DomesticLog.flow("PushOffLineAgent_brand:"+brand+"_"+manufacturer);
        if (!TextUtils.isEmpty(brand)){
            if (brand.toLowerCase().contains("vivo") )
                return true;
        }
        if (!TextUtils.isEmpty(manufacturer)){
            if (manufacturer.toLowerCase().contains("vivo") )
                return true;
        }
        return false;
    }

}
