/*
 * Reads the screen width and height in pixels from the context's display metrics.
 */
package zyxd.ycm.live.utils;

import android.content.Context;

/** Screen size in pixels. */
public class XSystemUtil {
    public static int getWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
