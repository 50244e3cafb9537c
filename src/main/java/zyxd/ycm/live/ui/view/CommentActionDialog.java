package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCCommentDeleteReq;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.config2.CommonUtil;
import app.config2.ToastUtil;

import dialog.CommonDialog;
import zyxd.ycm.live.http.RetrofitHelper;

/**
 * 评论长按菜单: reply (the callback hears 2) and, for the comment's author or the dynamic's owner, delete
 * (the callback hears 1 once the server removed it; a refusal shows its message).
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
            TLDCCommentDeleteReq request = new TLDCCommentDeleteReq(CommonUtil.getCurrentUserId(), commentId);
            RetrofitHelper.INSTANCE.service().deleteComment(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                    .subscribe(result -> {
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                        } else {
                            ToastUtil.show("删除成功");
                            if (callback != null) callback.onBack(1);
                        }
                    }, error -> ToastUtil.show("网络异常，请稍后重试"));
        });
        dialog.findViewById(R.id.dialogCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
