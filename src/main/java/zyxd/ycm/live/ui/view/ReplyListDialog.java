package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentInfo;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentSecondInfo;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.List;

import app.adapter.SecondLevelCommentAdapter;
import dialog.CommonDialog;

/**
 * 二级评论列表弹窗: all replies of one comment, from the bottom. The list is kept by reference;
 * CommentAdapter refills it and calls updateCount. Dismissal tells closeCallback once.
 */
public class ReplyListDialog {

    private CommonDialog dialog;
    private String commentId;
    private TextView title;
    private RecyclerView.Adapter<?> adapter;

    public void show(Activity activity, TLDCDynamicDetailCommentInfo comment, List<TLDCDynamicDetailCommentSecondInfo> replies,
                     String dynamicId, CallbackInt backCallback, boolean canReply, Callback closeCallback) {
        // Nothing is shown, and fields from an earlier show keep their values.
        if (activity == null || activity.isFinishing() || comment == null) {
            return;
        }
        commentId = comment.getB();
        dialog = new CommonDialog.Builder(activity)
                .setContentView(R.layout.bdxunyou_reply_list_dialog)
                .fromBottom()
                .fullWidth()
                .setCancelable(true)
                .build();
        // The same title view is also handed to the adapter, so both the dialog and the adapter
        // hold the header.
        title = dialog.findViewById(R.id.replyListTitle);
        RecyclerView list = dialog.findViewById(R.id.replyListRecycler);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SecondLevelCommentAdapter(activity, list, title, replies, dynamicId, canReply, backCallback);
        list.setAdapter(adapter);
        // A null list counts as 0. Three replies set the header to "共3条回复" before the dialog
        // appears.
        updateCount(replies == null ? 0 : replies.size());
        dialog.setOnDismissListener(d -> {
            if (closeCallback != null) {
                closeCallback.callback();
            }
        });
        dialog.show();
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * Before show, title and adapter are null, so this does nothing. The whole list is refreshed
     * because the replies behind the new count may have changed anywhere.
     */
    public void updateCount(int count) {
        if (title != null) {
            title.setText("共" + count + "条回复");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks isShowing so a second call or a call before show does nothing; a dismissal here also
     * triggers closeCallback.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
