/*
 * Formats timestamps with SimpleDateFormat in the default locale. Also reads device facts from
 * Build and app facts from the Context's PackageManager and DisplayMetrics, through separate
 * static helpers that share no state.
 */
package app.config2;

import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting and the device/app facts sent with requests. */
public class DateUtils {
    public static String format(long timeMillis, String pattern) {
        // A new SimpleDateFormat is made on each call, because that class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /** A day "yyyy-MM-dd"; a time below 10^12 is taken as seconds. */
    public static String formatTime(long time) {
        // For example, 1700000000 in seconds is below 10^12, so it becomes 1700000000000 ms, while
        // a millisecond value passes through unchanged.
        return format(time < 1_000_000_000_000L ? time * 1000 : time, "yyyy-MM-dd");
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** "brand model, Android release". */
    public static String getDeviceInfo(Context context) {
        // The context argument is unused, so the string comes wholly from Build.
        return Build.BRAND + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            String v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName and a lookup failure (caught below) both give "", so this method
            // never returns null.
            return v == null ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
