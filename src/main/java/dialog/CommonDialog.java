/*
 * The Builder stores a layout id, texts and click listeners keyed by view id, and cancel and
 * window options. build inflates the layout and wraps it in the dialog. It applies each stored
 * text and listener through the dialog's own setters, then sets up the window. After build, the
 * same setters work on the live dialog and quietly skip ids they cannot use. Many methods are
 * aliases that forward to one setter.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

/**
 * Dialog built from a layout: the builder sets the layout, texts, click listeners and window
 * placement; the dialog then finds its views by id.
 */
public class CommonDialog extends Dialog {

    /**
     * The inflated layout; every lookup by id searches under it.
     */
    private final View root;

    private CommonDialog(Context context, int theme, View root) {
        super(context, theme);
        this.root = root;
        setContentView(root);
    }

    /**
     * The cast is unchecked, so a wrong expected type fails with ClassCastException at the
     * caller's assignment, not here. A missing id gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) root.findViewById(id);
    }

    public View findView(int id) {
        return root.findViewById(id);
    }

    /**
     * Does nothing when the id is missing or names a view that is not a TextView; still returns
     * this for chaining.
     */
    public CommonDialog setText(int id, CharSequence text) {
        View v = root.findViewById(id);
        if (v instanceof TextView) ((TextView) v).setText(text);
        return this;
    }

    public CommonDialog setOnClick(int id, View.OnClickListener listener) {
        View v = root.findViewById(id);
        if (v != null) v.setOnClickListener(listener);
        return this;
    }

    public CommonDialog setOnViewClickListener(int id, View.OnClickListener listener) {
        return setOnClick(id, listener);
    }

    public CommonDialog setClickListener(int id, View.OnClickListener listener) {
        return setOnClick(id, listener);
    }

    public CommonDialog showDialog() {
        show();
        return this;
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private int layout;
        private boolean cancelable = true;
        /**
         * Boxed so that null means never set, and build then leaves the dialog's own touch-outside
         * setting alone.
         */
        private Boolean cancelOutside;
        private boolean fullWidth, noDim, plainBackground;
        private int gravity = Gravity.CENTER;
        /**
         * Zero means no animation resource; build sets window animations only when this is
         * non-zero.
         */
        private int animation;
        private int offsetY;
        /**
         * Keyed by view id, so setting the same id again replaces the earlier text or listener,
         * and the last one wins.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder(Context context) {
            this(context, R.style.theme_dialog);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setLayout(int layoutRes) { layout = layoutRes; return this; }
        public Builder setContentLayout(int layoutRes) { return setLayout(layoutRes); }
        public Builder setContentView(int layoutRes) { return setLayout(layoutRes); }
        public Builder setLayoutId(int layoutRes) { return setLayout(layoutRes); }
        public Builder layout(int layoutRes) { return setLayout(layoutRes); }

        public Builder setCancelable(boolean flag) { cancelable = flag; return this; }
        public Builder cancelable(boolean flag) { return setCancelable(flag); }

        public Builder setCanceledOnTouchOutside(boolean flag) { cancelOutside = flag; return this; }
        public Builder setCancelOutside(boolean flag) { return setCanceledOnTouchOutside(flag); }

        public Builder setText(int id, CharSequence text) { texts.put(id, text); return this; }
        public Builder text(int id, CharSequence text) { return setText(id, text); }

        public Builder setOnClick(int id, View.OnClickListener l) { clicks.put(id, l); return this; }
        public Builder setClick(int id, View.OnClickListener l) { return setOnClick(id, l); }
        public Builder setOnClickListener(int id, View.OnClickListener l) { return setOnClick(id, l); }

        /** Transparent window background, so the layout's own shape shows. */
        public Builder applyDefaults() { plainBackground = true; return this; }
        public Builder applyStyle() { return applyDefaults(); }

        public Builder setFullWidth(boolean full) { fullWidth = full; return this; }
        public Builder setFullWidth() { return setFullWidth(true); }
        public Builder fullWidth() { return setFullWidth(true); }

        /**
         * Resets only gravity. An offsetY from setStatusBarHeight stays, so setStatusBarHeight(60)
         * followed by setCenter() gives centre gravity with y still 60.
         */
        public Builder setCenter() { gravity = Gravity.CENTER; return this; }

        /** Sits at the bottom and slides up. */
        public Builder fromBottom() { gravity = Gravity.BOTTOM; animation = R.style.dialog_from_bottom_anim; return this; }

        public Builder setNoDim() { noDim = true; return this; }

        /** Sits at the top, just below a status bar of the given height. */
        public Builder setStatusBarHeight(int height) { gravity = Gravity.TOP; offsetY = height; return this; }

        /**
         * Every option is stored until here, so builder calls may come in any order. setLayout
         * must have been given a real layout id, since inflate cannot resolve 0.
         */
        public CommonDialog build() {
            View root = LayoutInflater.from(context).inflate(layout, null);
            CommonDialog dialog = new CommonDialog(context, theme, root);
            for (int i = 0; i < texts.size(); i++) dialog.setText(texts.keyAt(i), texts.valueAt(i));
            for (int i = 0; i < clicks.size(); i++) dialog.setOnClick(clicks.keyAt(i), clicks.valueAt(i));
            dialog.setCancelable(cancelable);
            if (cancelOutside != null) dialog.setCanceledOnTouchOutside(cancelOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                // A full-width window also gets the transparent background, so setFullWidth needs
                // no applyDefaults.
                if (plainBackground || fullWidth) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (noDim) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                if (animation != 0) window.setWindowAnimations(animation);
                // Gravity and offsetY are always written, so with TOP gravity y pushes the window
                // down by the given status bar height, and the default is centre with 0.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = gravity;
                lp.y = offsetY;
                if (fullWidth) lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
            return dialog;
        }

        public CommonDialog create() { return build(); }

        /**
         * Builds a new dialog on each call and returns it already shown, so the caller can dismiss
         * it later.
         */
        public CommonDialog show() { return build().showDialog(); }
    }
}
