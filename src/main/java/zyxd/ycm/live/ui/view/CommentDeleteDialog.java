/*
 * Shows a bottom sheet asking the user to confirm deleting a comment, and sends the delete request
 * when delete is tapped. If either id is empty, nothing is shown. The request carries the current
 * user's id and the comment id. On success the dialog closes and the callback gets 1; on failure a
 * toast shows the reason and the dialog stays open. In both cases the dynamic detail data is
 * reloaded for the page's user and the given dynamic.
 */
package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCCommentDeleteReq;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ToastUtil;

import dialog.CommonDialog;

import zyxd.ycm.live.ui.activity.DynamicDetailPageData;

/**
 * 删除评论弹窗
 */
public class CommentDeleteDialog {

    public void showDeleteDialog(Activity activity, final String dynamicId,  final String commentId, final CallbackInt callback) {
        if (TextUtils.isEmpty(dynamicId) || TextUtils.isEmpty(commentId)) {
            return;
        }

        // 评论删除
        final CommonDialog dialog = new CommonDialog.Builder(activity)
                .setContentView(R.layout.bdxunyou_comment_delete_dialog_view)
                .setCanceledOnTouchOutside(false)
                .fromBottom()
                .setCancelable(true)
                .fullWidth()
                .build();
        dialog.findViewById(R.id.dialogCancel).setOnClickListener(v -> dismissDialog(dialog, v));

        TextView toSendMsg = dialog.findViewById(R.id.dialogDelete);
        toSendMsg.setText("确认删除");
        toSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id comes from the detail page's shared data. When it is 0, the tap only
                // logs and no request is sent, so the dialog stays open.
                final long userId = DynamicDetailPageData.getInstance().getUserId();

                if (userId == 0) {
                    DomesticLog.flow("删除评论：userId=0");
                    return;
                }

                TLDCCommentDeleteReq builder = new TLDCCommentDeleteReq(CommonUtil.getCurrentUserId(), commentId);
                ApiCalls.deleteComment2(builder, new RequestCallbackAdapter() {
                    @Override
                    public void onFail(String reason, int reasonCode, int extCode) {
                        super.onFail(reason, reasonCode, extCode);
                        ToastUtil.show(reason);
                        DomesticLog.flow("删除评论：" + reason);
                        // 提交失败
                        DynamicDetailPageData.getInstance().load(userId, dynamicId);
                    }

                    @Override
                    public void onSuccess(Object data, String methodName, int requestTag, int code) {
                        super.onSuccess(data, methodName, requestTag, code);
                        DomesticLog.flow("删除评论：" + "成功" + methodName);
                        ToastUtil.show("删除成功");
                        dialog.dismiss();
                        // 提交成功
                        DynamicDetailPageData.getInstance().load(userId, dynamicId);
                        if (callback != null) {
                            callback.onBack(1);
                        }
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Exceptions from dismiss are caught and printed, so they do not propagate out of the cancel
     * click.
     */
    private static void dismissDialog(CommonDialog dialog, View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
