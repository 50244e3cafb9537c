/*
 * Draws a list as 40dp rows placed around the selected item and turns touches into a new
 * selection. setWheelData and setSelection keep the index inside the list. onDraw places each row
 * relative to the selection plus the live drag offset. onTouchEvent ends every drag or tap through
 * setSelection, which resets the offset and notifies the listener.
 */
package com.jaltavel.baselibrary.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import wheel.WheelAdapter;

/**
 * Vertical picker wheel: shows an odd number of rows with the selected item in the middle; drag
 * to move, a tap on a row selects it. The selection listener hears each new position and item.
 */
public class WheelView<T> extends View {

    /** Selection listener. */
    public interface j_2<T> {
        void a(int position, T item);
    }

    /** Skins; Holo draws two divider lines around the selected row. */
    public enum k_2 { None, Holo }

    /** Style: b divider colour, d text colour, e selected text colour, f text size (sp), g selected text size (sp). */
    public static class l_2 {
        public int b = Color.LTGRAY;
        public int d = Color.GRAY;
        public int e = Color.BLACK;
        public int f = 16;
        public int g = 18;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> data = new ArrayList<>();
    private WheelAdapter<T> adapter;
    private j_2<T> listener;
    private k_2 skin = k_2.None;
    private l_2 style = new l_2();
    private int wheelSize = 5;
    private int selection;
    private boolean clickable;
    private int holoBg = Color.TRANSPARENT;
    /**
     * downY is where the current gesture began, and offset is the drag distance in pixels that
     * onDraw adds to every row until the gesture ends.
     */
    private float downY, offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSkin(k_2 skin) { this.skin = skin; invalidate(); }

    public void setStyle(l_2 style) { this.style = style; invalidate(); }

    /**
     * Even sizes grow by one so that a middle row exists: 4 becomes 5, and 5 stays 5.
     */
    public void setWheelSize(int size) { wheelSize = size % 2 == 0 ? size + 1 : size; requestLayout(); }

    public void setWheelClickable(boolean clickable) { this.clickable = clickable; }

    public void setWheelBg(int color) { setBackgroundColor(color); }

    public void setWheelSkinHoloBg(int color) { holoBg = color; invalidate(); }

    public void setWheelAdapter(WheelAdapter<T> adapter) { this.adapter = adapter; invalidate(); }

    public void setOnWheelItemSelectedListener(j_2<T> listener) { this.listener = listener; }

    public void setWheelData(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        // The old index is kept when it still fits and clamped when it does not. With 3 items, an
        // old selection of 7 becomes 2. An empty list gives max(0, -1) = 0. The listener is not
        // called here.
        selection = Math.max(0, Math.min(selection, data.size() - 1));
        invalidate();
    }

    /** Replaces the data (same as setWheelData). */
    public void x(List<T> list) { setWheelData(list); }

    public void setSelection(int position) {
        if (data.isEmpty()) return;
        selection = Math.max(0, Math.min(position, data.size() - 1));
        offset = 0;
        invalidate();
        // The listener hears every call made with a non-empty list, even when the index did not
        // change.
        if (listener != null) listener.a(selection, data.get(selection));
    }

    public int getSelection() { return selection; }

    private float rowHeight() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height is wheelSize rows whatever the parent asks for, so 5 rows of 40dp give 200dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), (int) (rowHeight() * wheelSize));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = rowHeight(), mid = getHeight() / 2f, cx = getWidth() / 2f;
        if (skin == k_2.Holo) {
            paint.setColor(holoBg);
            canvas.drawRect(0, mid - h / 2, getWidth(), mid + h / 2, paint);
            paint.setColor(style.b);
            canvas.drawLine(0, mid - h / 2, getWidth(), mid - h / 2, paint);
            canvas.drawLine(0, mid + h / 2, getWidth(), mid + h / 2, paint);
        }
        for (int i = 0; i < data.size(); i++) {
            // Row i sits (i - selection) rows from the middle, shifted by the drag. With 40px rows
            // and selection 3, item 5 is drawn 80px below the centre. Rows more than one row
            // outside the view are skipped.
            float y = mid + (i - selection) * h + offset;
            if (y < -h || y > getHeight() + h) continue;
            boolean sel = i == selection;
            paint.setColor(sel ? style.e : style.d);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sel ? style.g : style.f, getResources().getDisplayMetrics()));
            T item = data.get(i);
            String text = adapter != null ? adapter.getText(item) : String.valueOf(item);
            // Subtracting half of descent plus ascent moves the baseline so that the text is
            // centred on y instead of sitting on it.
            canvas.drawText(text, cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (data.isEmpty()) return false;
        float h = rowHeight();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                // Keeps parents, such as a scrolling page, from taking the vertical drag away from
                // the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = e.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                // Movement under a quarter of a row counts as a tap; with 40px rows, that is under
                // 10px.
                if (Math.abs(e.getY() - downY) < h / 4) {
                    if (!clickable) { offset = 0; invalidate(); return true; }
                    // A tap picks the row under the finger. In a 200px view with 40px rows, a tap
                    // at y=170 gives round(70/40)=2, which is two items past the current one.
                    target = selection + Math.round((e.getY() - getHeight() / 2f) / h);
                } else {
                    // Dragging down, which gives a positive offset, moves to earlier items. An
                    // offset of 90px gives round(2.25)=2, so the selection moves back by two,
                    // clamped in setSelection.
                    target = selection - Math.round(offset / h);
                }
                setSelection(target);
                return true;
            default:
                // Any other action, such as a cancel, drops the drag offset and leaves the
                // selection unchanged.
                offset = 0;
                invalidate();
                return super.onTouchEvent(e);
        }
    }
}
