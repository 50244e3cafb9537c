/*
 * Lists nested replies under a comment and lets the user reply to them. Each bound row gets an
 * avatar, name, time, content and author tag, plus a tap that opens the reply input and a long
 * press that opens CommentActionDialog, whose action 2 opens the input too. One
 * CommentInputManager is shared by all rows and reconfigured on each open, so the send callback
 * always refers to the last row chosen. An input result of 1 posts the reply through ApiCalls and
 * reloads DynamicDetailPageData.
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
import app.manager.SoftKeyboardManager;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentSecondInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.List;

import image.CornerImageLoader;

import avatar.AvatarPlaceholder;

import zyxd.ycm.live.ui.activity.DynamicDetailPageData;
import zyxd.ycm.live.ui.view.CommentActionDialog;
import zyxd.ycm.live.utils.MFGT;

public class ChildCommentAdapter extends RecyclerView.Adapter<ChildCommentAdapter.ChildCommentHolder> {

    private final List<TLDCDynamicDetailCommentSecondInfo> comments;
    private final Activity activity;
    private final RecyclerView recyclerView;
    private final String dynamicId;
    private final boolean isOwner;
    private final CallbackInt callback;
    /**
     * Optional listener, null-checked before each use, that receives codes 3 and 4 when a reply
     * input opens and any code the input panel reports.
     */
    private final CallbackInt closeCallback;
    private final View inputAnchor;
    private final View headerView;

    private final CommentInputManager replyInput = new CommentInputManager();

    public ChildCommentAdapter(Activity activity, RecyclerView recyclerView, View inputAnchor, View headerView,
            List<TLDCDynamicDetailCommentSecondInfo> data,
            String dynamicId, CallbackInt callback, boolean isOwner, CallbackInt closeCallback) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.inputAnchor = inputAnchor;
        this.headerView = headerView;
        this.comments = data;
        this.dynamicId = dynamicId;
        this.callback = callback;
        this.isOwner = isOwner;
        this.closeCallback = closeCallback;
    }

    /**
     * 显示楼中楼回复输入框（展开输入面板）
     *
     * @param data 楼中楼评论数据
     */
    private void showReplyInput(TLDCDynamicDetailCommentSecondInfo data) {
        if (data == null) {
            return;
        }
        // Codes 3 and 4 are sent before the input is configured, so the listener hears them before
        // the panel appears.
        if (null != closeCallback) {
            closeCallback.onBack(3);
            closeCallback.onBack(4);
        }
        String hintText = "回复 " + data.getD() + ":";
        // Offset passed to the input: status bar height plus 54dp in pixels plus twice the header
        // height. For example, 72 + 162 + 2×100 = 434 px for a 72 px bar, 3.0 density and a 100 px
        // header. Before headerView is laid out, its height reads 0.
        int bottomInset = CommonUtil.getBarHeight() + CommonUtil.dp2px(54.0F) + (headerView.getHeight() * 2);
        replyInput.setupInput(
                activity,
                null,
                recyclerView,
                inputAnchor,
                bottomInset,
                0,
                hintText,
                dynamicId,
                data.getB(),
                true,
                5
        );
        // Each open replaces the previous send and panel callbacks, so only the row opened last
        // receives results.
        replyInput.setSendCallback((content, commentId) -> onReplyInputResult(data, content, commentId));
        replyInput.setPanelCallback(which -> dispatchBack(which));
    }

    /**
     * 点击单条楼中楼评论
     * 进入回复模式，打开输入框
     */
    private void bindClick(ChildCommentHolder holder, TLDCDynamicDetailCommentSecondInfo data) {
        View view = holder.findView(R.id.subCommonLayout);
        view.setOnClickListener(v -> onReplyClick(data, v));
    }

    /**
     * 绑定楼中楼评论头像点击事件
     *
     * @param holder 当前评论 ViewHolder
     * @param data   当前楼中楼评论数据
     */
    private void bindAvatar(ChildCommentHolder holder, TLDCDynamicDetailCommentSecondInfo data) {
        ImageView iv = holder.findView(R.id.dynamicDetailCommentReplyUserIcon);
        // The avatar image comes from getG() with corner value 8f; AvatarPlaceholder picks the
        // placeholder from getA().
        CornerImageLoader.load(iv, data.getG(), AvatarPlaceholder.forUser(data.getA()), 8f, 0, true);
        iv.setOnClickListener(v -> onAvatarClick(data, v));
    }

    /**
     * 将输入面板的回调转发给 closeCallback
     *
     * @param which 返回动作类型
     */
    private void dispatchBack(int which) {
        if (null != closeCallback) {
            closeCallback.onBack(which);
        }
    }

    /**
     * 点击头像，进入对应用户详情页
     *
     * @param data 当前楼中楼评论数据
     * @param v 被点击的头像控件
     */
    private void onAvatarClick(TLDCDynamicDetailCommentSecondInfo data, View v) {
        // No navigation happens when getH() equals CommonUtil.getSelfId(), or when
        // CommonUtil.isJumpBlocked reports true for the activity.
        if (data.getH() == CommonUtil.getSelfId()) {
            return;
        }
        if (CommonUtil.isJumpBlocked(activity)) {
            return;
        }
        MFGT.INSTANCE.gotoUserInfoActivity(activity, data.getA());
    }

    /**
     * 楼中楼评论长按菜单
     *
     * @param data 当前楼中楼评论数据
     * @param view 被长按的控件
     */
    private boolean showActionMenu(TLDCDynamicDetailCommentSecondInfo data, View view) {
        CommentActionDialog cad = new CommentActionDialog();
        // The dialog's dynamic ID comes from the DynamicDetailPageData singleton, not from this
        // adapter's dynamicId field.
        String mDynamicId = zyxd.ycm.live.ui.activity.DynamicDetailPageData.getInstance().getDynamicId();
        cad.show(activity, data.getA(), mDynamicId, data.getB(), data.isSelfComment(), isOwner, false,
                which -> onMenuAction(data, which));
        // Returning true consumes the long press, so no tap fires after it.
        return true;
    }

    /**
     * 作者标签：评论者为动态作者时显示
     */
    private void bindAuthor(ChildCommentHolder holder, TLDCDynamicDetailCommentSecondInfo data) {
        TextView tv = holder.findView(R.id.dynamicDetailCommentReplyAuthor);
        // Hidden first on every bind because holders are recycled; it is shown only when getA()
        // equals the user ID held by DynamicDetailPageData.
        tv.setVisibility(View.GONE);
        DomesticLog.flow("当前数据的用户id:" + data.getA() + "_" + zyxd.ycm.live.ui.activity.DynamicDetailPageData.getInstance().getUserId());
        if (data.getA() == zyxd.ycm.live.ui.activity.DynamicDetailPageData.getInstance().getUserId()) {
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 楼中楼评论正文
     */
    private void bindContent(ChildCommentHolder holder, TLDCDynamicDetailCommentSecondInfo data) {
        String comment = data.getC();
        String replyName = data.getF();
        TextView tv = holder.findView(R.id.dynamicDetailCommentReply2Content);
        // With a non-empty getF(), the text becomes "回复 name：comment" and highlightText colours
        // only "name：" grey. For example, name x and comment hi give "回复 x：hi". An empty getF()
        // shows the comment alone.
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
     * 绑定楼中楼评论长按菜单
     */
    private void bindLongClick(ChildCommentHolder holder, TLDCDynamicDetailCommentSecondInfo data) {
        View view = holder.findView(R.id.subCommonLayout);
        view.setOnLongClickListener(v -> showActionMenu(data, v));
    }

    private void sendReply(TLDCDynamicDetailCommentSecondInfo parent, String content) {
        // The request carries the current user ID, this adapter's dynamicId, the replied row's
        // getB() and the typed text. Only onSuccess is overridden.
        ApiCalls.commitComment2(new TLDCDynamicCommentRequest(CommonUtil.getUserId(), dynamicId, parent.getB(), content), new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object result, String msg, int code, int service) {
                super.onSuccess(result, msg, code, service);
                DomesticLog.flow("评论提交成功");
                // Success reloads the detail data. Keyboard teardown and callback.onBack(1) run
                // only while a keyboard height callback is registered; clearing it keeps a later
                // success from repeating them.
                DynamicDetailPageData.getInstance().load(CommonUtil.getUserId(), dynamicId);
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
    public void onBindViewHolder(ChildCommentHolder holder, int position) {
        // comments is non-null here, because getItemCount returns 0 for a null list.
        TLDCDynamicDetailCommentSecondInfo data = comments.get(position);
        //二级评论头像
        bindAvatar(holder, data);
        //二级评论名称
        TextView textView = holder.findView(R.id.dynamicDetailCommentReplyUserName);
        textView.setText(data.getD());
        //二级评论时间
        TextView textTime = holder.findView(R.id.dynamicDetailCommentReplyTime);
        textTime.setText(data.getE());
        //正文
        bindContent(holder, data);
        DomesticLog.flow("当前的二级评论信息,内容：" + data.getC());
        //作者标签
        bindAuthor(holder, data);
        //触发回复事件的根布局
        bindClick(holder, data);
        //绑定二级评论长按菜单
        bindLongClick(holder, data);
    }

    @Override
    public ChildCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching it; RecyclerView attaches the row itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.bdxunyou_dynamic_detail_comment_item_child, parent, false);
        return new ChildCommentHolder(v);
    }

    /**
     * Keeps the row root; findView searches under it on each call without caching.
     */
    public static class ChildCommentHolder extends RecyclerView.ViewHolder {
        private View root;

        public ChildCommentHolder(View root) {
            super(root);
            this.root = root;
        }

        public <T extends View> T findView(int resId) {
            return root.findViewById(resId);
        }
    }

    /**
     * 点击楼中楼评论，打开回复输入框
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
     * 处理长按菜单动作：2 打开回复输入框
     *
     * @param data 当前楼中楼评论数据
     * @param which 当前动作类型
     */
    private void onMenuAction(TLDCDynamicDetailCommentSecondInfo data, int which) {
        // Every action other than 2 is ignored by this adapter.
        if (which == 2) {
            showReplyInput(data);
        }
    }

    /**
     * 释放回复输入框
     */
    public void release() {
        // Resets the shared reply input; nothing in this adapter calls it.
        replyInput.reset();
    }
}
