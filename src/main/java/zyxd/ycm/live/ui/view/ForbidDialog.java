package zyxd.ycm.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

/**
 * Plain dialog showing one layout; callers set texts and click listeners on its views by id.
 * Subclasses may set their own content instead of a layout.
 */
public class ForbidDialog extends Dialog {

    public ForbidDialog(Context context) {
        super(context, R.style.theme_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public ForbidDialog(Context context, int layoutRes) {
        this(context);
        setContentView(layoutRes);
    }

    public View getView(int id) {
        return findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        View v = findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    /** Shows the dialog as a full-width sheet at the bottom of the screen. */
    public void fromBottom() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_from_bottom_anim);
        }
    }

    public void setOnClick(int id, View.OnClickListener listener) {
        View v = findViewById(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }
}
