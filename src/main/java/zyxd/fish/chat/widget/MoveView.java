/*
 * A draggable floating FrameLayout. onTouchEvent turns finger movement into moveBy calls, moveBy
 * shifts the view's layout box and snaps it back inside the screen, and on release the final
 * position is written into new layout params. The drag offset is measured from the touch-down
 * point in the view's own coordinates, and that point stays under the finger because the view
 * moves with it. The callback learns on release whether the gesture moved the view, so a tap can
 * be told from a drag.
 */
package zyxd.fish.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltavel.baselibrary.callback.CallbackBoolean;

import app.config2.CommonUtil;
import app.config2.AppContextStore;
import app.config2.DomesticLog;

public class MoveView extends FrameLayout {

    /**
     * Touch-down point in view-relative pixels; every MOVE measures its offset from here.
     */
    private int downX;
    private int downY;
    /**
     * True once a MOVE passed the threshold in the current gesture; it is reported on ACTION_UP.
     */
    private boolean dragged;
    private CallbackBoolean callback;
    /**
     * Box width used for clamping and for the params set on release; viewHeight supplies the 100dp
     * height in the constructor.
     */
    int viewWidth = CommonUtil.dp2px(80);
    int screenWidth;
    int viewHeight;
    int screenHeight;

    public MoveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenWidth = CommonUtil.getScreenWidth(AppContextStore.Companion.getApplication().getApplicationContext());
        viewHeight = CommonUtil.dp2px(100);
        // The view may reach down to the screen height plus the navigation bar height.
        screenHeight = CommonUtil.getScreenHeight(AppContextStore.Companion.getApplication().getApplicationContext()) + CommonUtil.getNavigationBarHeight();
        DomesticLog.print("当前视频封面悬浮窗：" + getX() + "_" + getY());
    }

    //移动视图的位置
    public void moveBy(int dx, int dy) {
        int left = getLeft() + dx;
        int top = getTop() + dy;
        int right = getRight() + dx;
        int bottom = getBottom() + dy;

        DomesticLog.print("当前视频封面悬浮窗 高度" + screenHeight + "_" + viewHeight);

        DomesticLog.print("当前视频封面悬浮窗 1_" + getX());

        DomesticLog.print("当前视频封面悬浮窗 1_" + getTop() + "_" + getBottom());

        // The shifted box is applied first; the checks below lay it out again only when it crossed
        // an edge.
        layout(left, top, right, bottom);
        boolean xB = false;
        // Example with screenWidth 1080 and viewWidth 240: a drag to left -30, right 210 snaps
        // back to 0..240. The box is rebuilt at its fixed size, not merely shifted.
        if (left < 0 && right < viewWidth) {
            left = 0;
            right = viewWidth;
            xB = true;
        }
        if (left > screenWidth - viewWidth && right > screenWidth) {
            left = screenWidth - viewWidth;
            right = screenWidth;
            xB = true;
        }
        boolean yb = false;
        if (top < 0 && bottom < viewHeight) {
            top = 0;
            bottom = viewHeight;
            yb = true;
        }
        // The bottom edge snaps to screenHeight, so the view ends flush with the lowest allowed
        // point.
        if (top > screenHeight - viewHeight && bottom > screenHeight) {
            top = screenHeight - viewHeight;
            bottom = screenHeight;
            yb = true;
        }
        if (xB || yb) {
            layout(left, top, right, bottom);
        }

        DomesticLog.print("当前视频封面悬浮窗 2_" + getX());

        DomesticLog.print("当前视频封面悬浮窗 2_" + getTop() + "_" + getBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // These coordinates are relative to this view, not the screen.
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                downX = eventX;
                downY = eventY;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveXLength = eventX - downX;
                int moveYLength = eventY - downY;
                // Either axis must move more than 5px before the view moves. A purely horizontal or
                // vertical drag also moves it.
                if (Math.abs(moveXLength) > 5 || Math.abs(moveYLength) > 5) {
                    moveBy(moveXLength, moveYLength);
                    dragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // With no callback set, dragged stays true until the next ACTION_DOWN clears it.
                if (callback != null) {
                    callback.onBack(dragged);
                    dragged = false;
                }
                // Writing the final left and top as margins keeps the parent's next layout pass
                // from putting the view back where it started.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtil.dp2px(80), CommonUtil.dp2px(100));
                layoutParams.leftMargin = getLeft();
                layoutParams.topMargin = getTop();
                layoutParams.setMargins(getLeft(), getTop(), 0, 0);
                setLayoutParams(layoutParams);
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes the following MOVE and UP
        // events arrive here.
        return true;
    }

    public void setCallback(CallbackBoolean callback) {
        this.callback = callback;
    }
    
}
