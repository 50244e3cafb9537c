package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.callback.CallbackInt;

import dialog.CommonDialog;

/**
 * 评论长按菜单: reply (the callback hears 2) and, for the comment's author or the dynamic's owner, delete
 * through the confirm dialog CommentDeleteDialog (the callback hears 1 once the server removed it).
 */
public class CommentActionDialog {

    public void show(Activity activity, long commentUserId, String dynamicId, String commentId, boolean isSelf,
                     boolean isOwner, boolean firstLevel, CallbackInt callback) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(commentId)) {
            return;
        }
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setContentView(R.layout.bdxunyou_action_sheet_dialog)
                .fromBottom()
                .fullWidth()
                .setCancelable(true)
                .build();
        TextView reply = dialog.findViewById(R.id.actionFirst);
        TextView delete = dialog.findViewById(R.id.actionSecond);
        reply.setText("回复");
        delete.setText("删除");
        // Nobody replies to their own comment; only the author or the dynamic's owner may delete it.
        reply.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        delete.setVisibility(isSelf || isOwner ? View.VISIBLE : View.GONE);
        reply.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onBack(2);
        });
        delete.setOnClickListener(v -> {
            dialog.dismiss();
            new CommentDeleteDialog().showDeleteDialog(activity, dynamicId, commentId, callback);
        });
        dialog.findViewById(R.id.dialogCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
