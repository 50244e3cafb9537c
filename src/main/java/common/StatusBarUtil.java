package common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour, icon colour and the placeholder view that stands in for the bar's height. */
public class StatusBarUtil {
    public static int getStatusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Gives the placeholder view the height of the status bar. */
    public static void setStatusBarHeight(View placeholder) {
        if (placeholder == null) return;
        ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
        if (lp == null) return;
        lp.height = getStatusBarHeight(placeholder);
        placeholder.setLayoutParams(lp);
    }

    /** The placeholder takes the bar's height under a transparent status bar. */
    public static void setStatusBarColor(View placeholder) {
        if (placeholder == null) return;
        if (placeholder.getContext() instanceof Activity) handleLayoutBehindStatusBar((Activity) placeholder.getContext());
        setStatusBarHeight(placeholder);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window w = activity.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(color);
    }

    /** Content is laid out behind a transparent status bar. */
    public static void handleLayoutBehindStatusBar(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** light: a light bar with dark icons. */
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }
}
