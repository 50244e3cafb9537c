package zyxd.ycm.live.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.config2.ActivityManager2;

/**
 * The install track id the Huawei app market hands to an app it installed (its install-referrer
 * provider); "" when the market is absent or has none.
 */
public class HuaWeiTrackUtils {
    private static final Uri REFERRER = Uri.parse("content://com.huawei.appmarket.commondata/item/5");

    public static String getTrackId() {
        Context context = ActivityManager2.getApplication();
        try (Cursor cursor = context.getContentResolver().query(REFERRER, null, null,
                new String[]{context.getPackageName()}, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() > 4) {
                String id = cursor.getString(4);
                return id == null ? "" : id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
