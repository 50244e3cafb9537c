package app.jallalix;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jaltavel.baselibrary.callback.CallbackInt;

/**
 * Touches on a banner: a tap reports 1, a swipe up reports 2 (the banner is dismissed, nothing is
 * opened). Movement within the touch slop counts as a tap.
 */
public class SwipeDetector {

    @SuppressLint("ClickableViewAccessibility")
    public static void bind(View view, CallbackInt callback) {
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        float[] down = new float[2];
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    down[0] = event.getRawX();
                    down[1] = event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                    float dx = event.getRawX() - down[0];
                    float dy = event.getRawY() - down[1];
                    if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                        callback.onBack(1);
                    } else if (dy < -slop && Math.abs(dy) >= Math.abs(dx)) {
                        callback.onBack(2);
                    }
                    return true;
                default:
                    return true;
            }
        });
    }
}
