/*
 * Drives a RecyclerView whose position 0 hosts a nested list of the dynamic from personaDynamics,
 * whose next positions each show one top-level comment, and whose last position is an empty spacer
 * row. Binding a comment fills its text and shows up to maxReplies replies in a nested
 * ChildCommentAdapter. A click opens the shared CommentInputManager, and a long press opens a
 * CommentActionDialog whose action 2 opens that same input. A sent reply is posted through
 * ApiCalls, after which DynamicDetailPageData reloads and backCallback may be told to refresh.
 * Comments with more than maxReplies replies get a count label that opens a ReplyListDialog over
 * secondLevelComments, and later binds of the same comment keep that list filled.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.jallalix.CommentInputManager;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentInfo;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentSecondInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import image.CornerImageLoader;

import avatar.AvatarPlaceholder;

import app.manager.SoftKeyboardManager;

import app.config2.CommonUtil;
import app.config2.DomesticLog;

import zyxd.ycm.live.ui.activity.DynamicDetailPageData;
import zyxd.ycm.live.ui.view.CommentActionDialog;
import zyxd.ycm.live.ui.view.ReplyListDialog;
import zyxd.ycm.live.utils.MFGT;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    private final List<TLDCDynamicDetailCommentInfo> comments; // 评论数据列表
    private final List<TLDCPersonaDynamicRespond> personaDynamics; // 评论上方的动态数据列表
    private List<TLDCDynamicDetailCommentSecondInfo> secondLevelComments; // 二级评论数据列表
    private final Activity activity; // 主界面
    private final RecyclerView recyclerView; // 主界面上的评论列表
    private PersonaDynamicAdapter contentAdapter; // 顶部动态列表适配器
    /**
     * Cached by getItemCount and read by getItemViewType to spot the last position; it stays 0
     * until getItemCount has run.
     */
    private int itemCount; // 主界面上的条目总数量
    private final int viewTypeContent = 0; // 条目类型，动态顶部列表
    private final int viewTypeComment = 1; // 条目类型，评论列表
    private final int viewTypeBottom = 2; // 条目类型，空布局
    /**
     * One input manager serves every row; each showReplyInput call reruns setupInput and replaces
     * its send and panel callbacks, so a send goes to the row that opened the input last.
     */
    private final CommentInputManager commentInput = new CommentInputManager();
    private final boolean canReply; // 业主是否可以回复评论
    private final CallbackInt backCallback; // 子列表底部回调
    /**
     * Set only by showSecondLevelPopup, and reset to null by onPopupClosed, release and the next
     * showSecondLevelPopup; onBindViewHolder matches its getCommentId() against each comment's
     * getB().
     */
    private ReplyListDialog popup; // 二级弹窗
    /**
     * Reassigned by every bindReplyList call that has replies, so it holds the last such row's
     * adapter, which is the instance release releases.
     */
    ChildCommentAdapter replyAdapter; // 子评论适配器
    private final int maxReplies; // 一级评论界面上最多显示几条二级评论
    private View bottomView; // 底部空布局对象
    /**
     * Created once in bindReplyList and shared by every child adapter; it forwards to
     * onSecondPopupResult.
     */
    private CallbackInt replyCallback; // 二级评论列表的回调

    /**
     * 构造方法
     * @param activity 主界面
     * @param recyclerView 主界面上的评论列表
     * @param comments 评论数据列表
     * @param personaDynamics 评论上方的动态数据列表
     * @param maxReplies 一级评论界面上最多显示几条二级评论
     * @param canReply 业主是否可以回复评论
     * @param backCallback 子列表底部回调
     */
    public CommentAdapter(Activity activity, RecyclerView recyclerView, List<TLDCDynamicDetailCommentInfo> comments, List<TLDCPersonaDynamicRespond> personaDynamics, int maxReplies, boolean canReply, CallbackInt backCallback) {
        // The lists are stored by reference, so entries the caller adds to comments appear at the
        // next getItemCount and bind; personaDynamics needs at least one entry before a reply or
        // popup opens, since several methods read index 0.
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.comments = comments;
        this.personaDynamics = personaDynamics;
        this.maxReplies = maxReplies;
        this.backCallback = backCallback;
        this.canReply = canReply;
    }

    /**
     * 绑定评论数据的长按监听器，弹出操作菜单
     * @param holder 刷新界面所需holder对象
     * @param comment 一级评论对象
     */
    private void bindLongClick(CommentViewHolder holder, TLDCDynamicDetailCommentInfo comment) {
        holder.findViewByIdCompat(R.id.dynamicDetailCommentClickParent).setOnLongClickListener(v -> showCommentMenu(comment, holder, v));
    }

    /**
     * 提交评论
     * @param comment 被回复的一级评论对象
     * @param personaDynamic 动态对象
     * @param content 评论内容
     */
    private void submitComment(TLDCDynamicDetailCommentInfo comment, TLDCPersonaDynamicRespond personaDynamic, String content) {
        // The request combines the current user id, getA() of the dynamic and getB() of the
        // comment being answered; only onSuccess is overridden here.
        ApiCalls.commitComment2(new TLDCDynamicCommentRequest(CommonUtil.getUserId(), personaDynamic.getA(), comment.getB(), content), new RequestCallbackAdapter(){
            @Override
            public void onSuccess(Object data, String msg, int code, int requestCode) {
                super.onSuccess(data, msg, code, requestCode);
                DomesticLog.flow("\u8bc4\u8bba\u63d0\u4ea4\u6210\u529f");
                DynamicDetailPageData.getInstance().load(CommonUtil.getUserId(), personaDynamic.getA()); // 触发评论再次加载
                // Keyboard hiding and the list refresh run only while a keyboard height callback
                // is registered; clearing it afterwards means a later success without a new
                // registration just reloads data.
                if(SoftKeyboardManager.getHeightCallback() != null){
                    SoftKeyboardManager.hideKeyboard(activity, null); // 隐藏键盘
                    SoftKeyboardManager.setHeightCallback(null); // 清空回调
                    backCallback.onBack(1); // 刷新列表
                }
            }
        });
    }

    /**
     * 设置底部空布局高度
     * @param height 要设置的高度
     */
    private void setBottomHeight(int height){
        if(bottomView == null){
            return;
        }
        // RecyclerView's LayoutParams extend MarginLayoutParams, so the cast holds for a row view;
        // setting the params back applies the new height on the next layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)bottomView.getLayoutParams();
        params.height = height;
        bottomView.setLayoutParams(params);
    }

    /**
     * 绑定评论数据的点击监听器，弹出输入框
     * @param holder 刷新界面所需holder对象
     * @param comment 一级评论对象
     */
    private void bindClick(CommentViewHolder holder, TLDCDynamicDetailCommentInfo comment) {
        holder.findViewByIdCompat(R.id.dynamicDetailCommentClickParent).setOnClickListener(v -> onCommentClick(holder, comment, v));
    }

    /**
     * 点击一级评论，打开回复输入框
     */
    private void onCommentClick(CommentViewHolder holder, TLDCDynamicDetailCommentInfo comment, View v) {
        showReplyInput(holder, comment);
    }

    /**
     * 弹出输入框
     * @param holder 刷新界面所需holder对象
     * @param comment 一级评论对象
     */
    private void showReplyInput(CommentViewHolder holder, TLDCDynamicDetailCommentInfo comment) {
        View v = holder.findViewByIdCompat(R.id.dynamicDetailCommentClickParent); // 条目view
        // The spacer is grown to getBottomSpaceHeight before the input opens and goes back to 0
        // when onPopupDismissed receives type 3.
        setBottomHeight(CommonUtil.getBottomSpaceHeight(activity));
        DomesticLog.flow("\u5f53\u524d\u70b9\u51fb\u56de\u590d");
        // The reply always targets the first dynamic; an empty personaDynamics makes get(0) throw
        // IndexOutOfBoundsException.
        TLDCPersonaDynamicRespond personaDynamic = personaDynamics.get(0);
        View dynamicContent = holder.findViewByIdCompat(R.id.dynamicCommentDetailLine);
        String hint = "\u56de\u590d " + comment.getD() + ":";
        // For example, a 24 px status bar, 54 dp as 162 px at density 3 and a 200 px row give 24 +
        // 162 + 400 = 586 px.
        int totalHeight = CommonUtil.getStatusBarHeight() + CommonUtil.dp2px(54f) + v.getHeight() * 2; // 状态栏高度 + 54dp + 两倍条目高度
        commentInput.setupInput(activity, null, recyclerView, dynamicContent, totalHeight, 0, hint, personaDynamic.getA(), comment.getB(), true, 5);
        commentInput.setSendCallback((content, type) -> onReplySent(comment, personaDynamic, content, type)); // 提交评论之后的监听器
        commentInput.setPanelCallback(type -> onPopupDismissed(type)); // 输入框面板状态的监听
    }

    /**
     * 绑定用户头像
     * @param commentHolder 刷新界面所需holder对象
     * @param comment 一级评论对象
     */
    private void bindUserIcon(CommentViewHolder commentHolder, TLDCDynamicDetailCommentInfo comment){
        ImageView iv = commentHolder.findViewByIdCompat(R.id.dynamicDetailCommentUserIcon);
        CornerImageLoader.load(iv, comment.getG(), AvatarPlaceholder.getDefault(comment.getA()), 8f, 0, true); // 头像处理
        // Rebound on every bind, so a recycled row opens the profile for the comment it now shows.
        iv.setOnClickListener(v -> onUserIconClick(comment, v));
    }

    /**
     * 提交评论之后的监听器
     * @param comment 一级评论对象
     * @param personaDynamic 顶部动态对象
     * @param content 评论内容
     * @param type 回调类型，1 表示提交
     */
    private void onReplySent(TLDCDynamicDetailCommentInfo comment, TLDCPersonaDynamicRespond personaDynamic, String content, int type) {
        DomesticLog.flow("\u5f53\u524d\u70b9\u51fb\u56de\u590d\uff1adat:" + content);
        if (type == 1){
            submitComment(comment, personaDynamic, content);
        }
    }

    /**
     * 输入框面板状态的监听，类型 3 时刷新评论并收起底部空布局
     * @param type 面板状态类型
     */
    private void onPopupDismissed(int type) {
        if (type == 3){
            if(backCallback != null) {
                backCallback.onBack(1);
            }
            setBottomHeight(0);
        }
    }

    /**
     * 评论用户头像点击，跳转用户信息界面
     * @param comment 一级评论对象
     */
    private void onUserIconClick(TLDCDynamicDetailCommentInfo comment, View v){
        // Returns early when getH() equals CommonUtil.getSelfId(); otherwise getA() is what gets
        // passed to gotoUserInfoActivity.
        if(comment.getH() == CommonUtil.getSelfId()){
            return;
        }
        if(!CommonUtil.isUserInfoPage(activity)) {// 判断是否不是在用户主页，不是才跳转
            MFGT.INSTANCE.gotoUserInfoActivity(activity, comment.getA());
        }
    }

    /**
     * 二级评论列表的回调
     * @param type 回调类型
     */
    private void onSecondPopupResult(int type) {
        // Handles events from the child reply lists: type 4 grows the spacer, and every other
        // value, not one specific code, refreshes and collapses it.
        if(type == 4){ // 显示键盘
            setBottomHeight(CommonUtil.getBottomSpaceHeight(activity));
        } else { // 否则都是刷新评论
            if(backCallback != null) {
                backCallback.onBack(1);
            }
            setBottomHeight(0);
        }
    }

    /**
     * 显示评论长按菜单
     * @param comment 一级评论对象
     * @param holder 刷新界面所需holder对象
     * @param v 条目view
     * @return 是否处理了长按，true表示处理了
     */
    private boolean showCommentMenu(TLDCDynamicDetailCommentInfo comment, CommentViewHolder holder, View v) {
        CommentActionDialog dialog = new CommentActionDialog();
        String dynamicId = DynamicDetailPageData.getInstance().getDynamicId();
        dialog.show(activity, comment.getA(), dynamicId, comment.getB(), comment.isSelfComment(), canReply, true, actionType -> onReplyPopupAction(holder, comment, actionType));
        // Returning true consumes the long press, so the click listener from bindClick does not
        // also fire.
        return true;
    }

    /**
     * 评论操作菜单的回调
     * @param holder 刷新界面所需holder对象
     * @param comment 一级评论对象
     * @param actionType 类型，2 表示回复
     */
    private void onReplyPopupAction(CommentViewHolder holder, TLDCDynamicDetailCommentInfo comment, int actionType) {
        if(actionType == 2){
            showReplyInput(holder, comment);
        }
    }

    /**
     * 二级评论列表弹窗销毁之后的监听器
     */
    private void onPopupClosed() {
        // Nulling popup stops onBindViewHolder from syncing replies into a closed dialog, and
        // dropping the list makes the next showSecondLevelPopup allocate a fresh one.
        popup = null;
        secondLevelComments.clear();
        secondLevelComments = null;
        DomesticLog.flow("\u5237\u65b0\u8bc4\u8bba\u5f39\u7a97: \u6d88\u5931\u56de\u8c03");
    }

    /**
     * 一级评论中点击二级评论之后展示二级评论列表
     * @param replies 二级评论数据列表
     * @param comment 一级评论对象
     * @param v 被点击的view
     */
    private void showSecondLevelPopup(List replies, TLDCDynamicDetailCommentInfo comment, View v) {
        // Only one reply dialog exists at a time: an earlier one is dismissed before the new one
        // is built.
        if(popup != null){  // 每次弹出时，判断一下
            popup.dismiss();
            popup = null;
        }
        if(secondLevelComments == null){
            secondLevelComments = new ArrayList<>();
        } else {
            secondLevelComments.clear();
        }
        // replies is a raw List; null or empty leaves secondLevelComments empty, so the dialog
        // starts with no entries.
        if(replies != null && replies.size() > 0) {
            secondLevelComments.addAll(replies);
        }
        Callback closeCallback = this::onPopupClosed;
        TLDCPersonaDynamicRespond personaDynamic = personaDynamics.get(0);
        popup = new ReplyListDialog();
        // closeCallback points at onPopupClosed; the dialog gets the same secondLevelComments
        // instance that later binds refill.
        popup.show(activity, comment, secondLevelComments, personaDynamic.getA(), backCallback, canReply, closeCallback);
    }

    /**
     * 绑定楼主标志
     * @param holder 刷新界面所需holder对象
     * @param comment 一级评论对象
     */
    private void bindAuthorTag(CommentViewHolder holder, TLDCDynamicDetailCommentInfo comment){
        TextView tv = holder.findViewByIdCompat(R.id.dynamicDetailCommentUserNameAuthor);
        // Reset to GONE first so a recycled row does not keep the tag from an earlier comment.
        tv.setVisibility(View.GONE);
        // longValue() unboxes getUserId(), so a null page user id throws NullPointerException
        // here.
        if(comment.getA() == DynamicDetailPageData.getInstance().getUserId().longValue()){
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定二级评论列表信息
     * @param commentHolder 刷新界面所需holder对象
     * @param replies 二级评论数据列表
     */
    private void bindReplyList(CommentViewHolder commentHolder, List<TLDCDynamicDetailCommentSecondInfo> replies) {
        RecyclerView replyRecycler = commentHolder.findViewByIdCompat(R.id.dynamicDetailCommentReplayRecycle);
        // Receives at most maxReplies items from onBindViewHolder; an empty list hides the nested
        // list and returns before any adapter is made.
        if(replies == null || replies.size() == 0){
            replyRecycler.setVisibility(View.GONE);
            return;
        }
        if(replyCallback == null){
            replyCallback = type -> onSecondPopupResult(type);
        }
        replyRecycler.setVisibility(View.VISIBLE);
        TLDCPersonaDynamicRespond personaDynamic = personaDynamics.get(0);
        View topView = commentHolder.findViewByIdCompat(R.id.dynamicCommentDetailLine);
        View lastView = commentHolder.findViewByIdCompat(R.id.dynamicDetailCommentClickParent);
        replyRecycler.setVisibility(View.VISIBLE);
        // A new ChildCommentAdapter is built on every bind, recycled rows included, and replaces
        // replyAdapter.
        replyAdapter = new ChildCommentAdapter(activity, recyclerView, topView, lastView, replies, personaDynamic.getA(), backCallback, canReply, replyCallback);
        CommonUtil.initRecyclerView(activity, replyRecycler);
        replyRecycler.setNestedScrollingEnabled(false);
        replyRecycler.setAdapter(replyAdapter);
        replyAdapter.notifyDataSetChanged();    // 刷新列表
    }

    /**
     * 绑定动态内容列表信息
     * @param commentHolder 刷新界面所需holder对象
     */
    private void bindContentList(CommentViewHolder commentHolder) {	    // 动态内容列表
        // Built only on the first bind of position 0; later binds return at once, and
        // refreshContent updates the existing adapter instead.
        if (contentAdapter != null){
            return;
        }
        RecyclerView contentRecycler = commentHolder.findViewByIdCompat(R.id.dynamicDetailContentRecycle);
        contentAdapter = new PersonaDynamicAdapter(activity, commentHolder.itemView, contentRecycler, personaDynamics, 5);
        CommonUtil.initRecyclerView(activity, contentRecycler);
        contentRecycler.setNestedScrollingEnabled(false);
        contentRecycler.setAdapter(contentAdapter);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder commentHolder, int position) {
        DomesticLog.flow("CommentAdapter_onBindViewHolder");
        if (position == 0) {	                        // 顶部内容列表
            bindContentList(commentHolder);
            return;
        }
        // Positions map as 0 header, 1 to n comments, n + 1 spacer; with 3 comments, position 2
        // shows comments.get(1) and position 4 is the spacer.
        int commentPosition = position - 1;	            // 计算真实的评论数据索引
        if (comments == null || commentPosition >= comments.size()){ // 防止空指针，和下标越界
            // The spacer's view is kept for setBottomHeight, which does nothing until this runs;
            // nothing else is bound to it.
            bottomView = commentHolder.itemView;
            return;
        }
        // 其他部分（用户信息和评论列表）
        TLDCDynamicDetailCommentInfo comment = comments.get(commentPosition);    //	取出评论数据对象
        DomesticLog.flow("CommentAdapter_\u8bc4\u8bba\u5927\u5c0f\u96c6\u5408\uff1a" + comments.size());
        bindUserIcon(commentHolder, comment);
        TextView tvUserName = commentHolder.findViewByIdCompat(R.id.dynamicDetailCommentUserName);
        TextView tvTime = commentHolder.findViewByIdCompat(R.id.dynamicDetailCommentTime);
        TextView tvContent = commentHolder.findViewByIdCompat(R.id.dynamicDetailCommentContent);
        tvUserName.setText(comment.getD());
        tvTime.setText(comment.getE());
        tvContent.setText(comment.getC());

        TextView replyCount = commentHolder.findViewByIdCompat(R.id.dynamicDetailCommentReplyCount);
        replyCount.setVisibility(View.GONE);
        // showReplies takes the first maxReplies replies in order: 5 replies with maxReplies 3
        // keep indices 0 to 2, and maxReplies of 0 or less keeps none.
        List<TLDCDynamicDetailCommentSecondInfo> showReplies = new ArrayList<>();
        List<TLDCDynamicDetailCommentSecondInfo> replies = comment.getF();
        int size = 0;
        if (replies != null){
            size = replies.size();
        }
        if(size > 0) {
            for(int i = 0; i < size; i++){
                if(i >= maxReplies){
                    break;
                }
                showReplies.add(replies.get(i));
            }
        }
        // While a reply dialog for this same comment id is open, each rebind copies the current
        // replies into secondLevelComments and passes the new count to the dialog.
        if(popup != null && TextUtils.equals(comment.getB(), popup.getCommentId())) { // 弹窗正在显示
            if(secondLevelComments != null) {
                secondLevelComments.clear();
                if (replies != null && replies.size() > 0) {
                    DomesticLog.flow("\u5237\u65b0\u8bc4\u8bba\u5f39\u7a97: \u6570\u636e\u56de\u8c03\u5237\u65b0");
                    secondLevelComments.addAll(replies);
                }
                popup.updateCount(secondLevelComments.size());    // 触发刷新
            }
        }
        // The count label appears only when replies exceed maxReplies; 7 replies with maxReplies 3
        // show a label built from 7, while exactly 3 show none.
        if (size > maxReplies) {
            replyCount.setVisibility(View.VISIBLE); // 二级评论总数超过一定的数量，显示查看总数按钮
            String text = "\u5171" + size + "\u6761\u56de\u590d";
            replyCount.setText(text);
            if(popup != null && replies != null && TextUtils.equals(comment.getB(), popup.getCommentId())) {
                if(secondLevelComments != null) {
                    secondLevelComments.clear();
                    secondLevelComments.addAll(replies);
                    popup.updateCount(secondLevelComments.size());
                }
            }
            // The lambda captures the full replies list, not showReplies, so the dialog gets every
            // reply.
            replyCount.setOnClickListener(v -> showSecondLevelPopup(replies, comment, v));
        }
        // These binders rerun on every bind and overwrite the row's author tag, click, long-press
        // and reply-list state.
        bindAuthorTag(commentHolder, comment);
        bindClick(commentHolder, comment);
        bindReplyList(commentHolder, showReplies);
        bindLongClick(commentHolder, comment);
        DomesticLog.flow("\u5f53\u524d\u7684\u4e8c\u7ea7\u8bc4\u8bba\u4fe1\u606f\uff1a" + replies);
    }

    @Override
    public int getItemViewType(int position) {
        DomesticLog.flow("CommentAdapter_getItemViewType");
        // itemCount comes from the last getItemCount call; before one it is 0, so itemCount - 1 is
        // -1 and no position gets the bottom type.
        if (position == 0) {
            return viewTypeContent; // 顶部 RecyclerView
        } else if(position == itemCount - 1){
            return viewTypeBottom; // 底部空布局
        } else {
            return viewTypeComment; // 评论列表
        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
        CommentViewHolder vh;
        DomesticLog.flow("CommentAdapter_onCreateViewHolder");
        if (viewType == viewTypeContent) {
            View v = LayoutInflater.from(activity).inflate(R.layout.bdxunyou_dynamic_detail_content_item, parent, false);
            vh = new CommentViewHolder(v);
        } else if(viewType == viewTypeBottom) {
            View v = LayoutInflater.from(activity).inflate(R.layout.bdxunyou_dynamic_tab_item_view_bottom_empty, parent, false);
            vh = new CommentViewHolder(v);
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.bdxunyou_dynamic_detail_comment_item_parent, parent, false);
            vh = new CommentViewHolder(v);
        }
        return vh;
    }

    /**
     * 条目总数量
     * @return 评论加内容布局加空布局
     */
    @Override
    public int getItemCount() {
        // One header row and one spacer row surround the comments, so 3 comments give 5; the sum
        // is cached in itemCount for getItemViewType.
        itemCount = comments.size() + 1 + 1;
        return itemCount;
    }

    /**
     * 重置
     */
    public void release(){
        // Resets the shared input, releases the header adapter and the latest child adapter, and
        // dismisses any open reply dialog; contentAdapter is not cleared, so bindContentList will
        // not rebuild it afterwards.
        commentInput.reset();
        if(contentAdapter != null) {
            contentAdapter.release();
        }
        if(replyAdapter != null) {
            replyAdapter.release();
        }
        if(popup != null){
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * 刷新动态顶部列表
     */
    public void refreshContent(){
        if (contentAdapter != null){
            contentAdapter.setNeedRefresh(true);
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * findViewByIdCompat returns whatever View type the caller assigns to, so a mismatched target
     * type fails with ClassCastException at the call site; its itemView field hides the base class
     * field and holds the same view.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder{
        private View itemView;
        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * 查找view
         * @param resId view id
         * @return 对应的view对象
         * @param <T> 泛型
         */
        public <T extends View> T findViewByIdCompat(@IdRes int resId) {
            //noinspection unchecked
            return itemView.findViewById(resId); // 根据传入的资源 ID 查找视图并转类型转换后返回相应类型的视图对象。
        }
    }
}
