/*
 * Lists second-level comments with an avatar, name, time, author tag and content, and lets the
 * user reply to them or act on them. A tap on the row's parent view opens the shared reply input.
 * A long press opens CommentActionDialog, whose action 2 opens the input and action 1 removes the
 * row locally. Sending (input result 1) posts the reply through ApiCalls and reloads
 * DynamicDetailPageData. One CommentInputManager serves every row and is reconfigured on each
 * open.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jallalix.CommentInputManager;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.manager.SoftKeyboardManager;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentSecondInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.List;

import zyxd.ycm.live.ui.activity.DynamicDetailPageData;
import zyxd.ycm.live.ui.view.CommentActionDialog;
import zyxd.ycm.live.utils.MFGT;

public class SecondLevelCommentAdapter extends RecyclerView.Adapter<SecondLevelCommentAdapter.SecondLevelHolder> {

    private final List<TLDCDynamicDetailCommentSecondInfo> comments;
    private final Activity activity;
    private final String dynamicId;
    private final RecyclerView recyclerView;
    private final View inputAnchor;
    /**
     * Set from the constructor and passed to the action dialog.
     */
    private boolean isOwner = false;
    private final CallbackInt callback;

    /**
     * 二级评论回复输入框
     */
    private final CommentInputManager replyInput = new CommentInputManager();

    public SecondLevelCommentAdapter(Activity activity, RecyclerView recyclerView, View inputAnchor,
            List<TLDCDynamicDetailCommentSecondInfo> data, String dynamicId, boolean isOwner, CallbackInt callback) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.inputAnchor = inputAnchor;
        this.comments = data;
        this.dynamicId = dynamicId;
        this.callback = callback;
        this.isOwner = isOwner;
    }

    /**
     * 显示回复输入框（展开输入面板）
     *
     * @param data 二级评论数据
     */
    private void showReplyInput(TLDCDynamicDetailCommentSecondInfo data) {
        // data must be non-null, because getD() is read before anything else.
        String hintText = "回复 " + data.getD() + ":";

        // Compared with ChildCommentAdapter, the anchor moves to the second argument, the fourth
        // is null, the offset is 0 and the last value is 6.
        replyInput.setupInput(
                activity,
                inputAnchor,
                recyclerView,
                null,
                0,
                0,
                hintText,
                dynamicId,
                data.getB(),
                true,
                6
        );

        //回复按钮
        replyInput.setSendCallback((content, commentId) -> onReplyInputResult(data, content, commentId));
    }

    /**
     * 绑定回复点击
     */
    private void bindReplyClick(SecondLevelHolder holder, TLDCDynamicDetailCommentSecondInfo data) {
        View view = holder.findView(R.id.dynamicDetailCommentReply2Parent);
        view.setOnClickListener(v -> onReplyClick(data, v));
    }

    private void bindAvatar(SecondLevelHolder holder, TLDCDynamicDetailCommentSecondInfo data) {
        ImageView iv = holder.findView(R.id.dynamicDetailCommentReplyUserIcon);
        // The image comes from getG() with no placeholder choice. The click handler added next
        // opens the user page.
        ImageLoader.loadUrl(iv, data.getG());
        iv.setOnClickListener(v -> onAvatarClick(data, v));
    }

    private void onAvatarClick(TLDCDynamicDetailCommentSecondInfo data, View v) {
        // No navigation happens when getH() equals CommonUtil.getSelfId(), or when jumps are
        // blocked for the activity.
        if (data.getH() == CommonUtil.getSelfId()) {
            return;
        }
        if (CommonUtil.isJumpBlocked(activity)) {
            return;
        }
        MFGT.INSTANCE.gotoUserInfoActivity(activity, data.getA());
    }

    /**
     * 处理长按菜单动作：2 打开回复输入框，1 移除该条评论
     *
     * @param data 二级评论数据
     * @param holder 二级评论 Holder
     * @param which 当前动作类型
     */
    private void onMenuAction(TLDCDynamicDetailCommentSecondInfo data, SecondLevelHolder holder, int which) {
        if (which == 2) {
            showReplyInput(data);
            return;
        }
        if (which == 1) {
            // Removal is local: the item is taken out of the shared list first, then the holder's
            // current position is reported so RecyclerView drops that row. No request is made in
            // this method. For example, removing the second of three rows leaves size 2 and
            // notifies position 1.
            if (comments != null) {
                comments.remove(data);
                notifyItemRemoved(holder.getAdapterPosition());
            }
        }
    }

    /**
     * 二级评论长按菜单
     */
    private boolean showActionMenu(TLDCDynamicDetailCommentSecondInfo data, SecondLevelHolder holder, View v) {
        CommentActionDialog cad = new CommentActionDialog();
        // The dynamic ID comes from the DynamicDetailPageData singleton. Returning true consumes
        // the long press so no tap follows.
        String mDynamicId = zyxd.ycm.live.ui.activity.DynamicDetailPageData.getInstance().getDynamicId();
        cad.show(activity, data.getA(), mDynamicId, data.getB(), data.isSelfComment(), isOwner,
                false, which -> onMenuAction(data, holder, which));

        return true;
    }

    /**
     * 作者标签：评论者为动态作者时显示
     */
    private void bindAuthorTag(SecondLevelHolder holder, TLDCDynamicDetailCommentSecondInfo data) {
        TextView tv = holder.findView(R.id.dynamicDetailCommentReplyAuthor);
        // Hidden first because holders are recycled; shown only when getA() equals the user ID in
        // DynamicDetailPageData.
        tv.setVisibility(View.GONE);
        if (data.getA() == zyxd.ycm.live.ui.activity.DynamicDetailPageData.getInstance().getUserId()) {
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 二级评论正文
     */
    private void bindContent(SecondLevelHolder holder, TLDCDynamicDetailCommentSecondInfo data) {
        String comment = data.getC();
        String replyName = data.getF();
        TextView tv = holder.findView(R.id.dynamicDetailCommentReply2Content);
        // A non-empty getF() gives "回复 name：comment" with "name：" in grey; for example, name x and
        // text hi give "回复 x：hi".
        if (!TextUtils.isEmpty(replyName)) {
            String colon = replyName + "：";
            String prefix = "回复 " + colon;
            String full = prefix + comment;
            tv.setText(full);
            CommonUtil.highlightText(tv, full, colon, "#8E8E93");
        } else {
            tv.setText(comment);
        }
    }

    /**
     * 绑定二级评论长按菜单
     */
    private void bindLongClick(SecondLevelHolder holder, TLDCDynamicDetailCommentSecondInfo data) {
        View view = holder.findView(R.id.dynamicDetailCommentReply2Parent);
        view.setOnLongClickListener(v -> showActionMenu(data, holder, v));
    }

    /**
     * 提交二级评论的回复
     */
    private void sendReply(TLDCDynamicDetailCommentSecondInfo parent, String content) {
        // The request carries the current user ID, dynamicId, the row's getB() and the text. Only
        // onSuccess is overridden.
        ApiCalls.commitComment2(new TLDCDynamicCommentRequest(CommonUtil.getUserId(), dynamicId, parent.getB(), content), new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object result, String msg, int code, int service) {
                super.onSuccess(result, msg, code, service);
                DomesticLog.flow("评论提交成功");

                //重新加载动态详情数据
                DynamicDetailPageData.getInstance().load(CommonUtil.getUserId(), dynamicId);
                // Keyboard teardown and callback.onBack(1) run only while a keyboard height
                // callback is registered, and clearing it prevents a repeat.
                if (SoftKeyboardManager.getHeightCallback() != null) {
                    SoftKeyboardManager.hideKeyboard(activity, null);
                    SoftKeyboardManager.setHeightCallback(null);
                    callback.onBack(1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and the size is logged on every call.
        if (comments != null) {
            DomesticLog.flow("当前的二级评论信息 size:" + comments.size());
            return comments.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(SecondLevelHolder holder, int position) {
        // comments is non-null here, because getItemCount returns 0 for a null list.
        TLDCDynamicDetailCommentSecondInfo data = comments.get(position);

        //二级评论头像
        ImageView imageView = holder.findView(R.id.dynamicDetailCommentReplyUserIcon);
        ImageLoader.loadUrl(imageView, data.getG());

        //二级评论名称
        TextView textView = holder.findView(R.id.dynamicDetailCommentReplyUserName);
        textView.setText(data.getD());

        //二级评论时间
        TextView textTime = holder.findView(R.id.dynamicDetailCommentReplyTime);
        textTime.setText(data.getE());

        bindAvatar(holder, data);

        //作者标签
        bindAuthorTag(holder, data);

        //二级评论正文
        bindContent(holder, data);
        DomesticLog.flow("当前的二级评论信息,内容：" + data.getC());

        //绑定回复点击
        bindReplyClick(holder, data);

        //绑定二级评论长按菜单
        bindLongClick(holder, data);
    }

    @Override
    public SecondLevelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching it; RecyclerView attaches the row.
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.bdxunyou_dynamic_detail_comment_item_child2, parent, false);
        return new SecondLevelHolder(v);
    }

    /**
     * Keeps the row root; findView searches under it on each call without caching.
     */
    public static class SecondLevelHolder extends RecyclerView.ViewHolder {
        private View root;

        public SecondLevelHolder(View root) {
            super(root);
            this.root = root;
        }

        public <T extends View> T findView(int resId) {
            return root.findViewById(resId);
        }
    }

    /**
     * 点击二级评论，打开回复输入框
     */
    private void onReplyClick(TLDCDynamicDetailCommentSecondInfo data, View v) {
        showReplyInput(data);
    }

    /**
     * 输入框回调，which 为 1 时发送回复
     */
    private void onReplyInputResult(TLDCDynamicDetailCommentSecondInfo data, String content, int which) {
        // Only result 1 sends a reply; every other value is ignored.
        switch (which) {
            case 1: {
                sendReply(data, content);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 释放回复输入框
     */
    public void release() {
        // Resets the input shared by every row; nothing in this adapter calls it.
        replyInput.reset();
    }
}
