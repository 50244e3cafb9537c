/*
 * Keeps the comment input's views and settings from construction and forwards each touch with them
 * to the static dispatcher. Whether a touch is consumed is whatever that dispatcher returns; the
 * listener decides nothing itself.
 */
package app.jallalix;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener of the comment input: holds the views CommentInputManager.bindTouchListener hands
 * it and passes every touch to CommentInputManager.dispatchInputTouch.
 */
public class CommentTouchListener implements View.OnTouchListener {

    /**
     * The manager is passed to the static dispatcher as its first argument rather than called on
     * directly.
     */
    private final CommentInputManager manager;
    private final Activity act;
    private final View transferDynamicView;
    private final RecyclerView recycleView;
    private final View commentInput;
    private final View topLine;
    private final EditText input;
    private final View commentParent;
    private final View llLike;
    private final TextView sendButton;
    private final TextView tvLike;
    private final ImageView ivLike;
    /**
     * page, type and dynamicType are plain ints carried through unchanged to the dispatcher.
     */
    private final int page;
    private final int type;
    private final int dynamicType;

    /**
     * Every argument is stored as given, nulls included, and none can be swapped later since the
     * fields are final.
     */
    public CommentTouchListener(CommentInputManager manager, Activity act, View transferDynamicView, RecyclerView recycleView,
                                View commentInput, View topLine, EditText input, View commentParent, View llLike,
                                TextView sendButton, TextView tvLike, ImageView ivLike, int page, int type, int dynamicType) {
        this.manager = manager;
        this.act = act;
        this.transferDynamicView = transferDynamicView;
        this.recycleView = recycleView;
        this.commentInput = commentInput;
        this.topLine = topLine;
        this.input = input;
        this.commentParent = commentParent;
        this.llLike = llLike;
        this.sendButton = sendButton;
        this.tvLike = tvLike;
        this.ivLike = ivLike;
        this.page = page;
        this.type = type;
        this.dynamicType = dynamicType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true tells Android the touch was consumed, so the view's own handling, such as
        // its click, does not run; false lets it through.
        return CommentInputManager.dispatchInputTouch(manager, act, transferDynamicView, recycleView, commentInput, topLine,
                input, commentParent, llLike, sendButton, tvLike, ivLike, page, type, dynamicType, v, event);
    }
}
