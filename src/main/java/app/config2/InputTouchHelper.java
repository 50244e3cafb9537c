package app.config2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides a page's soft keyboard when a touch lands outside its input area. The bound view (the
 * input bar's send button) counts as inside, so tapping it keeps the keyboard up.
 */
public class InputTouchHelper {
    private View boundView;

    public void bindView(View view) {
        boundView = view;
    }

    /** True for a touch outside the bound view while it is shown; false while nothing is bound. */
    public boolean shouldHideInput(MotionEvent ev) {
        View v = boundView;
        if (v == null || !v.isShown()) return false;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        float x = ev.getRawX(), y = ev.getRawY();
        return x < loc[0] || x > loc[0] + v.getWidth() || y < loc[1] || y > loc[1] + v.getHeight();
    }

    public void hideInput(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
