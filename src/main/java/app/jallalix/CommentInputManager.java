/*
 * Drives a comment input bar under a list: it shows the bar, sends send and like clicks to one
 * caller-set callback, and reacts to soft-keyboard height reports. A touch on the EditText, or
 * showKeyboard, opens the keyboard and registers a height callback. Each report dims or restores
 * the send button and sizes a spacer below the input. It then either expands the panel and scrolls
 * the RecyclerView so the input lines up with the topLine divider, or collapses it. A zero height
 * or any touch on the list collapses the panel, unregisters the height callback and fires the
 * one-shot panel and keyboard callbacks.
 */
package app.jallalix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.CallbackStringInt;

import app.config2.ActivityManager2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.manager.SoftKeyboardManager;

import zyxd.ycm.live.base.BasePage;

public class CommentInputManager {

    /**
     * Receives (text, 1) when the comment row is clicked with non-empty input and ("", 2) when the
     * like area is clicked; setupInput clears it, so set it after each setupInput call.
     */
    private CallbackStringInt sendCallback;
    /**
     * Fired with 1 when resetInputPanel hides the keyboard while a height callback is still
     * registered, then cleared; reset also clears it.
     */
    private CallbackInt keyboardCallback;
    /**
     * Fired with 3 by the next panel collapse and then dropped, so each registration reports once;
     * setupInput leaves it in place.
     */
    private CallbackInt panelCallback;

    // 防止多次滚动到输入框，只保留第一次
    private static boolean scrollScheduled = false;

    public void setSendCallback(CallbackStringInt callback) {
        this.sendCallback = callback;
    }

    public void setPanelCallback(CallbackInt callback) {
        this.panelCallback = callback;
    }

    /**
     * Looks for the input bar under view, or under the activity when view is null, and returns
     * without binding anything if the layout has none.
     */
    public void setupInput(Activity activity,

                           View view,
                           RecyclerView RecycleView,

                           View topLine,
                           int page,
                           int type, // 1：动态列表
                           String hintText,
                           String commentHint,
                           String likeText,
                           boolean showKeyboard,
                           int dynamicType // 6：2.0动态列表
    ) {
        // 允许重新滚动到输入框位置
        scrollScheduled = false;

        sendCallback = null;

        View commentInput = view != null
                ? view.findViewById(R.id.dynamicCommentInputParent)
                : activity.findViewById(R.id.dynamicCommentInputParent);
        if (commentInput == null) {
            return;
        }
        commentInput.setVisibility(View.VISIBLE);
        View llLike = commentInput.findViewById(R.id.dynamicCommentInputLikeParent);
        ImageView ivLike = llLike.findViewById(R.id.dynamicCommentInputLikeIcon);
        TextView tvLike = llLike.findViewById(R.id.dynamicCommentInputLikeText);
        View parent = commentInput.findViewById(R.id.dynamicCommentParent);
        TextView sendButton = parent.findViewById(R.id.dynamicCommentSend);
        if (activity instanceof BasePage) {
            BasePage page2 = (BasePage) activity;
            page2.inputHelper.bindView(sendButton);
        }
        EditText input = commentInput.findViewById(R.id.dynamicCommentInput);
        // An empty hintText keeps the hint the layout already has.
        if (!TextUtils.isEmpty(hintText)) {
            input.setHint(hintText);
        }

        // The list type (1) starts collapsed: the comment row is hidden and the like area shown
        // until a keyboard report expands the panel.
        if (type == 1) {
            parent.setVisibility(View.GONE);
            llLike.setVisibility(View.VISIBLE);
        }

        bindTouchListener(activity, view, RecycleView, commentInput, topLine, input, parent, llLike, sendButton, tvLike, ivLike, page,type,dynamicType);
        // With showKeyboard the keyboard opens at once instead of waiting for a touch on the
        // input.
        if (showKeyboard) {
            onInputFocused(activity, view, RecycleView, commentInput, topLine, input, parent, llLike, sendButton, tvLike, ivLike, page,type,dynamicType);
        }
        bindLikeListener(llLike);
        // The send listener is attached to the comment parent row, not to sendButton itself.
        bindSendListener(parent, input, commentHint, likeText);
    }

    /**
     * Drops the three callbacks only; scrollScheduled and any height callback registered with
     * SoftKeyboardManager are left as they are.
     */
    public void reset() {
        sendCallback = null;
        keyboardCallback = null;
        panelCallback = null;
    }

    private void bindSendListener(View parent, EditText commentEdit, String commentHint, String likeText) {
        parent.setOnClickListener(v -> {
            // CommonUtil.canClick(1000) gates repeated taps; empty input or a missing callback
            // turns the tap into a no-op.
            if (CommonUtil.canClick(1000) && sendCallback != null) {
                String content = CommonUtil.getInputText(commentEdit);
                if (!TextUtils.isEmpty(content)) {
                    sendCallback.onBack(content, 1);
                }
            }
        });
    }

    private void bindLikeListener(View llLike) {
        llLike.setOnClickListener(v -> {
            if (CommonUtil.canClick(1000)) {
                // The field is read once into a local, so the null check and the call use the same
                // reference.
                CallbackStringInt callback = sendCallback;
                if (callback != null) {
                    callback.onBack("", 2);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListener(Activity act, View mTransferDynamicView, RecyclerView RecycleView, View commentInput, View topLine, EditText mInput, View commentParent, View llLike, TextView sendButton, TextView tvLike, ImageView ivLike, int page,int type, int dynamicType) {
        mInput.setOnTouchListener(new CommentTouchListener(this, act, mTransferDynamicView, RecycleView, commentInput, topLine, mInput, commentParent, llLike, sendButton, tvLike, ivLike, page,type,dynamicType));
    }

    /**
     * Resets scrollScheduled so the next expansion may scroll once more, then registers the height
     * callback that drives all later layout changes until resetInputPanel clears it.
     */
    private void onInputFocused(Activity act, View mTransferDynamicView, RecyclerView RecycleView, View commentInput, View topLine, EditText mInput, View commentParent, View llLike, TextView sendButton, TextView tvLike, ImageView ivLike, int page,int type, int dynamicType) {
        // 允许重新滚动到输入框位置
        scrollScheduled = false;
        SoftKeyboardManager.showKeyboard(act, mInput);
        SoftKeyboardManager.setHeightCallback(height -> onKeyboardChanged(act, sendButton, mInput, mTransferDynamicView, RecycleView, commentInput, topLine, commentParent, llLike, tvLike, ivLike, page, type, dynamicType, height));
    }

    private void onKeyboardChanged(Activity act, TextView sendButton, EditText mInput, View mTransferDynamicView, RecyclerView RecycleView, View commentInput, View topLine, View commentParent, View llLike, TextView tvLike, ImageView ivLike, int page,int type, int dynamicType, int height) {
        // Reports that arrive after the activity is finished change nothing.
        if (CommonUtil.isActivityFinished(act)) return;
        updateSendAlpha(sendButton, mInput);
        adjustInputHeight(act, mTransferDynamicView, RecycleView, commentInput, topLine, mInput, commentParent, llLike, sendButton, tvLike, ivLike, page, type, height, dynamicType);
    }

    /**
     * Runs only on keyboard height reports, not on each keystroke, so the alpha reflects the text
     * as of the last report.
     */
    private void updateSendAlpha(TextView sendButton, EditText commentEdit) {
        String content = CommonUtil.getInputText(commentEdit);
        if (TextUtils.isEmpty(content)) {
            sendButton.setAlpha(0.3f);
        } else {
            sendButton.setAlpha(1.f);
        }
    }

    /**
     * Returns the view's Y position on screen in pixels, or 0 for a null view; the context
     * argument is not used.
     */
    private int getScreenY(Activity context, View topLine) {
        if (topLine == null) {
            return 0;
        }
        int[] location = new int[2];
        topLine.getLocationOnScreen(location);
        return location[1]; // Y coordinate
    }

    /**
     * Except for dynamicType 6, a spacer under the input takes the keyboard height, less 48 dp for
     * some types, and a non-positive height becomes 0. Example: with a navigation bar, dynamicType
     * 1, 900 px and 3x density, 48 dp is 144 px, so the spacer is 756 px.
     */
    private void adjustInputHeight(Activity act, View mTransferDynamicView, RecyclerView RecycleView, View commentInput, View topLine, EditText commentEdit, View commentParent, View llLike, TextView sendButton, TextView tvLike, ImageView ivLike, int page, int type, int height,int dynamicType) {

        // 输入框下方的间距跟随键盘高度
        if (dynamicType != 6) {
            View view = commentInput.findViewById(R.id.dynamicCommentInputMargin);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (height > 0) {
                // Which types lose 48 dp depends on the navigation bar: with one, only types 1 and
                // 2; without one, type 4 as well.
                if (CommonUtil.hasNavigationBar(act)) {
                    if (dynamicType == 1 || dynamicType == 2) {
                        height -= CommonUtil.dip2px(48f);
                    }
                } else {
                    if (dynamicType == 1 || dynamicType == 2 || dynamicType == 4) {
                        height -= CommonUtil.dip2px(48f);
                    }
                }
            } else {
                height = 0;
            }

            params.height = height;
            view.setLayoutParams(params);

            DomesticLog.flow("当前的虚拟键盘是否展示,是否可见:" + commentEdit.hasFocus());
        }
        // For dynamicType 6 the raw height decides, so only a report of exactly 0 collapses. For
        // other types, a height equal to the 48 dp taken off also ends at 0 and collapses.
        if (height == 0) {
            resetInputPanel(act, mTransferDynamicView, RecycleView, commentInput, commentEdit, commentParent, llLike, type, dynamicType);
        } else {
            showInputPanel(act, mTransferDynamicView, RecycleView, commentInput, commentEdit, topLine, commentParent, llLike, page, type, dynamicType);
        }
    }

    /**
     * Type 5 falls back to the like area, while other types hide the whole bar. The list loses its
     * collapse-on-touch listener, and for type 6 its bottom margin goes back to 20 dp from the 60
     * dp set on expand.
     */
    private void resetInputPanel(Activity act, View mTransferDynamicView, RecyclerView RecycleView, View commentInput, EditText commentEdit, View commentParent, View llLike, int type,int dynamicType) {

        if (dynamicType == 5) {
            llLike.setVisibility(View.VISIBLE);
            commentParent.setVisibility(View.GONE);
        } else {
            commentInput.setVisibility(View.GONE);
        }

        DomesticLog.flow("CommentInputManager_评论弹框设置底部间距 收键盘");
        if (RecycleView != null) {
            RecycleView.setOnTouchListener(null);
        }
        if (dynamicType == 6) {
            if (RecycleView != null) {
                ViewGroup.MarginLayoutParams mTransferParams = (ViewGroup.MarginLayoutParams) RecycleView.getLayoutParams();
                if (mTransferParams != null) {
                    DomesticLog.flow("CommentInputManager_评论弹框设置底部间距 收评论弹框");
                    mTransferParams.bottomMargin = CommonUtil.dip2px(20f);
                    RecycleView.setLayoutParams(mTransferParams);
                }
            }
        }

        if (panelCallback != null) {
            panelCallback.onBack(3);
            panelCallback = null;
        }
        // The keyboard is hidden and keyboardCallback fired only while a height callback is
        // registered. Clearing it first means the reports that follow the hide no longer reach
        // onKeyboardChanged, so a second collapse does not repeat this step.
        if (SoftKeyboardManager.getHeightCallback() != null) {
            SoftKeyboardManager.setHeightCallback(null);
            SoftKeyboardManager.hideKeyboard(act, commentEdit);
            if (keyboardCallback != null) {
                keyboardCallback.onBack(1);
                keyboardCallback = null;
            }
        }
    }

    /**
     * Static entry that passes a touch on the input to the given instance's handleInputTouch with
     * the same views and flags.
     */
    public static boolean dispatchInputTouch(
            CommentInputManager commentInputManager,
            Activity act,
            View mTransferDynamicView,
            RecyclerView RecycleView,
            View commentInput,
            View topLine,
            EditText mInput,
            View commentParent,
            View llLike,
            TextView sendButton,
            TextView tvLike,
            ImageView ivLike,
            int page,
            int type,// 1：动态列表
            int dynamicType,// 6：2.0动态列表
            View v,
            MotionEvent event
    ) {
        return commentInputManager.handleInputTouch(act, mTransferDynamicView, RecycleView, commentInput, topLine, mInput, commentParent, llLike, sendButton, tvLike, ivLike, page, type, dynamicType, v, event);

    }

    /**
     * Always consumes the touch. While SoftKeyboardManager reports a pending show request it does
     * nothing more; otherwise it opens the keyboard as onInputFocused does.
     */
    private boolean handleInputTouch(Activity act, View mTransferDynamicView, RecyclerView RecycleView, View commentInput, View topLine, EditText mInput, View commentParent, View llLike, TextView sendButton, TextView tvLike, ImageView ivLike, int page, int type, int dynamicType, View v, MotionEvent event) {

        if (SoftKeyboardManager.isShowRequested()) {
            return true;
        }

        onInputFocused(act, mTransferDynamicView, RecycleView, commentInput, topLine, mInput, commentParent, llLike, sendButton, tvLike, ivLike, page, type, dynamicType);

        return true;
    }

    /**
     * The comment row replaces the like area, type 6 raises the list's bottom margin to 60 dp, and
     * from here any touch on the list collapses the panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showInputPanel(Activity act, View mTransferDynamicView, RecyclerView RecycleView, View commentInput, EditText commentEdit, View topLine, View commentParent, View llLike, int page, int type,int dynamicType) {
        commentParent.setVisibility(View.VISIBLE);
        llLike.setVisibility(View.GONE);

        DomesticLog.flow("CommentInputManager_评论弹框设置底部间距:" + dynamicType);
        if (RecycleView == null) {
            DomesticLog.flow("CommentInputManager_评论弹框设置底部间距 recyclerView==null");
        }

        if (dynamicType == 6) {
            if (RecycleView != null) {
                DomesticLog.flow("CommentInputManager_评论弹框设置底部间距");
                ViewGroup.MarginLayoutParams mTransferParams = (ViewGroup.MarginLayoutParams) RecycleView.getLayoutParams();
                if (mTransferParams != null) {
                    mTransferParams.bottomMargin = CommonUtil.dip2px(60f);
                    RecycleView.setLayoutParams(mTransferParams);
                }
            }
        }

        // Set again on every nonzero report; onScrollAreaTouch removes it on the first touch.
        if (RecycleView != null) {
            RecycleView.setOnTouchListener((v, event) ->
                    onScrollAreaTouch(RecycleView, act, mTransferDynamicView, commentInput, commentEdit, commentParent, llLike, type, dynamicType, v, event));
        }

        // Only the first expansion after setupInput or onInputFocused schedules a scroll. Later
        // reports return here until one of those resets the static flag, which every instance
        // shares.
        if (RecycleView != null && topLine != null) {
            // 只安排一次滚动
            if (scrollScheduled) {
                return;
            }
            scrollScheduled = true;

            // The scroll runs 100 ms later on the main handler and reads both screen positions at
            // that time.
            ActivityManager2.mainHandler.postDelayed(() -> scrollToInput(act, topLine, commentInput, RecycleView), 100);

        }
    }

    /**
     * Removes itself first so it fires once, and returns true so the touch that collapses the
     * panel is consumed by the listener.
     */
    private boolean onScrollAreaTouch(RecyclerView RecycleView, Activity act, View mTransferDynamicView, View commentInput, EditText commentEdit, View commentParent, View llLike, int type,int dynamicType, View v, MotionEvent event) {
        // 触摸列表时收起评论输入框
        DomesticLog.flow("CommentInputManager_点击滑动页面测试");
        RecycleView.setOnTouchListener(null);
        resetInputPanel(act, mTransferDynamicView, RecycleView, commentInput, commentEdit, commentParent, llLike, type, dynamicType);
        return true;
    }

    /**
     * Scrolls the list by topViewY minus inputViewY. Example: divider at 1200 and input at 900
     * give 300; 600 and 900 give -300; equal positions give 0.
     */
    private void scrollToInput(Activity act, View topLine, View commentInput, RecyclerView RecycleView) {
        int topViewY = getScreenY(act, topLine); // 分割线的位置
        int inputViewY = getScreenY(act, commentInput); // 输入框的位置
        int distance = 0;
        if (topViewY > inputViewY) {
            distance = topViewY - inputViewY;
        }

        if (topViewY < inputViewY) {
            distance = -(inputViewY - topViewY);
        }

        if (RecycleView != null) {
            RecycleView.smoothScrollBy(0, distance);
        }

        DomesticLog.flow("CommentInputManager_" +
                "分割线的位置topViewY：" + topViewY +
                "_输入框的位置inputViewY：" + inputViewY +
                "_滚动距离scrollSize：" + distance +
                "_RecycleView高度：" + RecycleView.getHeight() +
                "_视图高度：" + commentInput.getHeight());

    }

}
