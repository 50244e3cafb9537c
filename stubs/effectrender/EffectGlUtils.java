// Stand-in for the effects renderer's GL helpers: records whether a GL context is set up; rotation from the display.
package effectrender;

import android.content.Context;
import android.view.WindowManager;

public class EffectGlUtils {
    private static Context context;

    public static void initGl(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void releaseGl() {
        context = null;
    }

    /** The display rotation in degrees (0 without a GL context). */
    public static int getRotation() {
        if (context == null) return 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? 0 : wm.getDefaultDisplay().getRotation() * 90;
    }
}
