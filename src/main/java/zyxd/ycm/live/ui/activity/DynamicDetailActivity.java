/*
 * Shows one post with its comment list and a bottom bar for commenting and liking, with all
 * fetching routed through the DynamicDetailPageData singleton. onCreate reads the post id, author
 * id and an optional header object from the Intent, stores them in the singleton, and finishes
 * when either id is missing. Each onResume registers a response callback and asks the singleton to
 * fetch the detail. That callback rebuilds the header with initDynamicInfo, then refills the
 * comments and the like button with loadComment. Sending a comment or a like calls the server and,
 * on success, triggers the same fetch, so every refresh of the screen passes through that one
 * callback.
 */
package zyxd.ycm.live.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.jallalix.CommentInputManager;

import com.bdxunyou.yikuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentInfo;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailDynamicInfo;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRespond;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailUserInfo;
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.TLDCTopicSquareData;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.manager.TLCFMyLinearLayoutManager;
import com.jaltavel.baselibrary.utils.http.CallbackIntStringBoolean;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import avatar.AvatarPlaceholder;

import org.greenrobot.eventbus.ThreadMode;

import app.manager.SoftKeyboardManager;

import app.adapter.CommentAdapter;

import listener.LoginType;

import app.config2.CommonUtil;
import app.config2.AppConfig2;
import app.config2.ProfileNavigator;
import app.config2.ToastUtil;
import app.config2.DomesticLog;

import event.DynamicUpdateEvent;
import event.CloseHomeEvent;

import style.UiStyle;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 动态评论

 */
public class DynamicDetailActivity extends BasePage {
    private final String TAG = "DynamicSelfPage_";
    /**
     * Author id from the Intent; 0 means missing and makes onCreate finish, and recycle resets it
     * to 0.
     */
    private long userId;
    private String dynamicId;
    /**
     * Header for the single post shown above the comments: it starts as the Intent's parcelable,
     * which may be null, and is replaced by a new object built in initDynamicInfo after each
     * successful fetch; sendComment and sendLike do nothing while it is null.
     */
    private TLDCPersonaDynamicRespond dynamicRespond;
    private RecyclerView recyclerViewComment;
    private CommentAdapter commentAdapter;
    /**
     * Backing list handed to CommentAdapter once; loadComment clears and refills this same
     * instance instead of replacing it, so the adapter keeps seeing current data.
     */
    private List<TLDCDynamicDetailCommentInfo> mCommentList;
    /**
     * Holds at most the one current header and is shared with the adapter, so it is always emptied
     * and refilled in place.
     */
    private final List<TLDCPersonaDynamicRespond> dynamicList = new ArrayList<>(1);
    /**
     * Whether the post's author is the logged-in user; set by initDynamicInfo and given to the
     * adapter only when the adapter is first created.
     */
    private boolean isSelfDynamic = false;
    // 评论弹框
    private final CommentInputManager inputManager = new CommentInputManager();
    private EditText commentEditText;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdxunyou_dynamic_detail_layout2);
        // recycle runs before the extras are read, so state left in the singleton by an earlier
        // detail screen is dropped before this screen's ids are stored.
        recycle();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        dynamicId = intent.getStringExtra("dynamicId");
        userId = intent.getLongExtra("dynamicUserId", 0);
        // Optional; when present it becomes the initial header in dynamicList and the singleton,
        // and its getA5() value is later carried into the header rebuilt by initDynamicInfo.
        dynamicRespond = intent.getParcelableExtra("dynamicUserInfo");
        if (dynamicRespond != null) {
            dynamicList.add(dynamicRespond);
            DynamicDetailPageData.getInstance().setDynamicRespond(dynamicRespond);
        }
        DomesticLog.info(TAG + "跳转过来的动态详情页用户id:" + userId + "_" + dynamicId);
        DynamicDetailPageData.getInstance().setUserId(userId);
        DynamicDetailPageData.getInstance().setDynamicId(dynamicId);
        // A zero author id (the getLongExtra default when the extra is absent) or a null or empty
        // post id closes the screen before any view is set up.
        if (userId == 0 || TextUtils.isEmpty(dynamicId)) {
            finish();
            return;
        }
        initTitle();
        initView();
        onTouchItem();
        clickDynamicComment();
        // The caller can ask for the input to open in comment mode; without the extra it is set up
        // in its non-comment mode.
        boolean isShowDynamicInput = intent.getBooleanExtra("key_dynamic_show_input", false);
        initInputView(isShowDynamicInput);
    }

    /**
     * Back in the title bar clears the like/comment listener and the singleton before finishing;
     * the right icon opens the author's page for userId.
     */
    private void initTitle() {
        String title = "动态详情";
        int rightTopIcon = R.mipmap.bdxunyou_lib_persona_home_more_black;
        AppUtil.initBackView(this, title, rightTopIcon, false, content -> {
            if (content == LoginType.TOP_VIEW_BACK) {
                DynamicDetailPageData.getInstance().setLikeCommentBack(null);
                recycle();
                finish();
            } else if (content == LoginType.TOP_VIEW_RIGHT_ICON) {
                ProfileNavigator.openUserPage(this, userId, 6, null);
            }
        });
    }



    /**
     * While the keyboard is up, a touch on the content area only hides the keyboard and is
     * consumed, so it does not reach the list; with the keyboard down the touch passes on.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void onTouchItem() {
        EditText commentInput = findViewById(R.id.dynamicCommentInput);
        //关闭评论框窗口
        View commentParentView = findViewById(R.id.commentDetailContentParentView);
        commentParentView.setOnTouchListener((v, event) -> {
            if (SoftKeyboardManager.isShowRequested()) {
                SoftKeyboardManager.hideKeyboard(DynamicDetailActivity.this, commentInput);
                return true;
            }
            return false;
        });
    }

    public void initView() {
        initRecycleView();
        initRefreshLayout();
    }

    /**
     * Finds the comment list and gives it its layout manager and animator settings through the
     * overload below.
     */
    private void initRecycleView() {
        if (recyclerView != null) {
            return;
        }
        recyclerViewComment = findViewById(R.id.dynamicDetailCommentRecycle);
        initRecycleView(recyclerViewComment);
    }


    /**
     * Sets the refresh layout's header and footer heights to 0.
     */
    private void initRefreshLayout() {
        if (refreshLayout != null) {
            return;
        }
        SmartRefreshLayout layout = findViewById(R.id.dynamicDetailCommentRefresh);
        layout.setHeaderHeight(0);
        layout.setFooterHeight(0);
    }


    // ====================================数据填充====================================

    /**
     * 点击输入框评论数据
     */
    private void clickDynamicComment() {
        // Registers in the singleton a callback that reopens the input in comment mode; its int
        // argument is ignored.
        CallbackInt callbackInt = id -> initInputView(true);
        DynamicDetailPageData.getInstance().setDynamicCommentCallback(callbackInt);
    }

    /**
     * 评论或者点赞
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initInputView(boolean commentType) {
        View bottom = findViewById(R.id.dynamicCommentInputParent);
        commentEditText = (EditText) bottom.findViewById(R.id.dynamicCommentInput);
        commentEditText.setHint("期待你的热评...");
        // Only the non-comment case changes the bar's focus flags; commentType is also passed to
        // the input manager below.
        if (!commentType) {
            bottom.setFocusable(false);
            bottom.setFocusableInTouchMode(true);
        }
        // 弹出评论弹窗
        inputManager.setupInput(this, null,
                null, null, 0, 1, "", dynamicId, null, commentType, 5);
        // The manager reports a type code: 1 sends the text in commentEditText as a comment, 2
        // toggles the like, and any other code does nothing.
        inputManager.setSendCallback((content, mCommentType) -> {
            if (mCommentType == 1) { // 发送评论
                sendComment(commentEditText);
            } else if (mCommentType == 2) { // 发送点赞的内容
                DomesticLog.info(TAG + "当前正在点赞哟");
                sendLike();
            }
        });

    }

    /**
     * Posts the text of editText as a new comment on the shown post, then refetches the detail so
     * the list and counts update through the loader callback.
     */
    private void sendComment(EditText editText) {
        if (dynamicRespond == null) {
            return;
        }
        // Unless AvatarPlaceholder allows this author, commenting on a post whose author has the
        // same gender (judged from getLocal1()) is refused with a toast, and no request is sent.
        if (!AvatarPlaceholder.isAllowedUser(userId)) {
            if (AvatarPlaceholder.isSameGender(dynamicRespond.getLocal1())) {
                AppUtil.showToast("暂不支持对同性别用户操作");
                return;
            }
        }
        String content = CommonUtil.getInputText(editText);
        TLDCDynamicCommentRequest commentRequest = new TLDCDynamicCommentRequest(CommonUtil.getMyUserId(), dynamicRespond.getA(), null, content);
        ApiCalls.commitComment2(commentRequest, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int type) {
                super.onSuccess(data, msg, code, type);
                DomesticLog.info("评论提交成功");
                ToastUtil.showToast("评论成功", ToastUtil.TYPE_SUCCESS);
                // The new comment is not inserted locally; it appears when this refetch reaches
                // the callback set in initData.
                DynamicDetailPageData.getInstance().load(CommonUtil.getMyUserId(), dynamicRespond.getA());
                //隐藏软键盘，解除监听
                if (SoftKeyboardManager.getHeightCallback() != null) {
                    // The input is cleared and reset only when a keyboard height listener is
                    // registered; then the keyboard is hidden, the listener removed, the bar
                    // returned to non-comment mode and the list scrolled to the top.
                    SoftKeyboardManager.hideKeyboard(DynamicDetailActivity.this, editText);
                    SoftKeyboardManager.setHeightCallback(null);
                    editText.setText("");
                    initInputView(false);
                    recyclerViewComment.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * 发送点赞
     */
    private void sendLike() {
        if (dynamicRespond == null) {
            return;
        }
        // Toggle: when the header's getN() flag is set, which updateLikeState draws as liked, the
        // request sends 2; otherwise it sends 1.
        int likeState;
        if (dynamicRespond.getN()) {
            likeState = 2;
        } else {
            likeState = 1;
        }
        TLDCLikeDynamicRequest likeRequest = new TLDCLikeDynamicRequest(CommonUtil.getMyUserId(), dynamicRespond.getA(), likeState);
        ApiCalls.likeDynamic(likeRequest, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int type) {
                super.onSuccess(data, msg, code, type);
                // The like button is not flipped locally; it changes only when this refetch
                // reaches loadComment and updateLikeState.
                DynamicDetailPageData.getInstance().load(CommonUtil.getMyUserId(), dynamicRespond.getA());
            }

            @Override
            public void onFail(String msg, int code, int type) {
                super.onFail(msg, code, type);
            }
        });

    }

    /**
     * Refills the comments, creates the adapter on first use, copies counts and the like flag from
     * the response into the header, notifies the like/comment listener and repaints the like
     * button.
     */
    private void loadComment(TLDCDynamicDetailRespond dynamicRespond, List<TLDCDynamicDetailCommentInfo> commentList, int commentCount) {
        if (mCommentList == null) {
            mCommentList = new ArrayList<>();
        } else {
            mCommentList.clear();
        }
        // A null or empty list leaves mCommentList empty, so the adapter still refreshes and shows
        // no comments.
        if (commentList != null && commentList.size() > 0) {
            mCommentList.addAll(commentList);
        }
        if (commentAdapter == null) {
            // Created once, with the commentCount and isSelfDynamic of the first response; later
            // responses reach it only through the shared lists and the two refresh calls at the
            // end.
            commentAdapter = new CommentAdapter(this, recyclerViewComment, mCommentList,
                    dynamicList, commentCount, isSelfDynamic, v -> {
                initInputView(false);
            });
            if (recyclerViewComment != null) {
                recyclerViewComment.setAdapter(commentAdapter);
            }
        }
        // 更新点赞和评论数据

        List<TLDCPersonaDynamicRespond> newList = new ArrayList<>(1);
        if (this.dynamicRespond != null) {
            TLDCDynamicDetailDynamicInfo dynamicInfo = dynamicRespond.getB();
            if (dynamicInfo != null) {
                // The parameter dynamicRespond is the response, while this.dynamicRespond is the
                // header: getF() is stored as text through setH, getG() through setJ, and getH()
                // through setN, the flag that sendLike and updateLikeState read.
                this.dynamicRespond.setH(dynamicInfo.getF() + "");
                this.dynamicRespond.setJ(dynamicInfo.getG());
                this.dynamicRespond.setN(dynamicInfo.getH());
                newList.add(this.dynamicRespond);
                // The header is put back into the shared list in place, so the adapter's reference
                // stays valid.
                dynamicList.clear();
                dynamicList.addAll(newList);

                DomesticLog.info(TAG + "刷新评论数据，点赞数：" + dynamicInfo.getF());
                DomesticLog.info(TAG + "刷新评论数据，评论数：" + dynamicInfo.getG());
                DomesticLog.info(TAG + "刷新评论数据,是否点赞：" + dynamicInfo.getH());
                // The listener receives the response's (getG(), getF(), getH()); it is null after
                // recycle or after the title back button.
                CallbackIntStringBoolean callback = DynamicDetailPageData.getInstance().getLikeCommentBack();
                if (callback != null) {
                    DomesticLog.info(TAG + "刷新评论数据,回调刷新：" + dynamicInfo.getH());
                    callback.onCallback(dynamicInfo.getG(), dynamicInfo.getF(), dynamicInfo.getH());
                }
            }
        }
        DomesticLog.info(TAG + "刷新评论数据：" + mCommentList.size());
        // Needs a non-null header, which initDynamicInfo sets from the same response before this
        // runs when the response has both parts.
        if (this.dynamicRespond != null) {
            updateLikeState();
        }
        commentAdapter.notifyDataSetChanged();
        commentAdapter.refreshContent();
    }

    /**
     * Picks the like icon and text colour from the header's getN() flag, with the liked colour
     * depending on whether the pink theme is active; dynamicRespond must be non-null.
     */
    private void updateLikeState() {
        ImageView likeIcon = findViewById(R.id.dynamicCommentInputLikeIcon);
        TextView likeText = findViewById(R.id.dynamicCommentInputLikeText);
        if (dynamicRespond.getN()) {
            DomesticLog.info(TAG + "当前正在点赞哟 1");
            likeIcon.setBackgroundResource(R.mipmap.bdxunyou_like_dynamic_icon);
            if (UiStyle.isPinkTheme()) {
                likeText.setTextColor(getColor(R.color.color_FF5DBB));
            } else {
                likeText.setTextColor(getColor(R.color.dynamic_main_color));
            }
        } else {
            DomesticLog.info(TAG + "当前正在点赞哟 2");
            likeIcon.setBackgroundResource(R.mipmap.bdxunyou_lib_unlike_dynamic_icon);
            likeText.setTextColor(getColor(R.color.main_color_default));
        }
    }

    /**
     * Runs on every onResume, so each return to the screen replaces the singleton callback and
     * starts a new fetch.
     */
    private void initData() {
        CallBackObj callBackObj = content -> {
            TLDCDynamicDetailRespond dynamicRespond = (TLDCDynamicDetailRespond) content;
            // Order matters: initDynamicInfo must rebuild the header and set isSelfDynamic before
            // loadComment reads them.
            initDynamicInfo(dynamicRespond);
            loadComment(dynamicRespond, dynamicRespond.getC(), dynamicRespond.getD());
            if (this.dynamicRespond == null) {
                return;
            }
            // Posts the rebuilt header's getA(), getN() and getH() values on the default EventBus.
            DynamicUpdateEvent updateEvent = new DynamicUpdateEvent(this.dynamicRespond.getA(), this.dynamicRespond.getN(), this.dynamicRespond.getH());
            EventBus.getDefault().post(updateEvent);
        };
        DynamicDetailPageData.getInstance().setCallback(callBackObj);
        DynamicDetailPageData.getInstance().load(userId, dynamicId);
    }

    /**
     * 初始化动态基本信息
     */
    private void initDynamicInfo(TLDCDynamicDetailRespond dynamicRespond) {
        // When either the user part or the post part is missing, the previous header is left
        // unchanged.
        TLDCDynamicDetailUserInfo userInfo = dynamicRespond.getA();
        TLDCDynamicDetailDynamicInfo dynamicInfo = dynamicRespond.getB();
        if (userInfo == null || dynamicInfo == null) {
            return;
        }
        String content = dynamicInfo.getA();
        int likeCount = dynamicInfo.getI();
        String cfEncryptUcId = dynamicInfo.getJ();
        List<String> pictureList = dynamicInfo.getL();
        String addressName = dynamicInfo.getB();
        List<String> videoList = dynamicInfo.getM();
        String publishTime = dynamicInfo.getF();
        String dynamicId = dynamicInfo.getE();
        int commentCount = dynamicInfo.getG();
        String userName = userInfo.getC();
        String headUrl = userInfo.getB();
        boolean isLike = dynamicInfo.getH();
        String thirdChannelId = dynamicInfo.getC();
        long uId = userInfo.getA();
        // isSelfDynamic compares the author id with the logged-in user id from AppConfig2.
        isSelfDynamic = (uId == AppConfig2.INSTANCE.getMUserId());
        boolean isFollow = userInfo.getG();
        boolean isNearby = userInfo.getH();
        boolean isVip = userInfo.getI();
        boolean isAtten = dynamicInfo.getR();
        boolean isTop = dynamicInfo.getQ();
        String distance = dynamicInfo.getD();
        int gender = userInfo.getE();
        boolean isOnline = userInfo.getF();
        int visited = dynamicInfo.getO();
        int forward = dynamicInfo.getP();
        String thumbnail = dynamicInfo.getK();
        List<TLDCTopicSquareData> topicTags = dynamicInfo.getN();
        int userLevel = userInfo.getD();
        // getA5() is taken from the previous header rather than the response; with no previous
        // header it stays empty.
        String funcPageType = "";
        if (this.dynamicRespond != null) {
            funcPageType = this.dynamicRespond.getA5();
        }
        this.dynamicRespond = null;
        DomesticLog.info(TAG +"动态详情,性别：" + userLevel);
        // Fields the response does not fill are given fixed values (0, empty strings, false), and
        // userLevel is passed for both of the last two arguments.
        this.dynamicRespond = new TLDCPersonaDynamicRespond(content, likeCount, cfEncryptUcId, pictureList, addressName, 0, videoList, publishTime,
                dynamicId, commentCount, userName, headUrl, "", isLike, thirdChannelId, uId, false, isFollow, isNearby, isVip, isAtten,
                isTop, distance, gender, isOnline, "", visited, forward, thumbnail, topicTags, 0, funcPageType,
                userInfo.getUserCoverIcon(), userLevel, userLevel);
        //刷新数据
        if (dynamicList.size() > 0) {
            // The list is emptied before the add, so it never holds more than this one header.
            dynamicList.clear();
        }
        dynamicList.add(this.dynamicRespond);
        DynamicDetailPageData.getInstance().setDynamicRespond(this.dynamicRespond);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        EditText commentInput = findViewById(R.id.dynamicCommentInput);
        // If the input still has focus, the keyboard is hidden and the input is set up again in
        // comment mode.
        if (commentInput.hasFocus()) {
            SoftKeyboardManager.hideKeyboard(this, commentInput);
            initInputView(true);
        }
        DomesticLog.info(TAG + "当前是否有焦点：" + commentInput.hasFocus() + "_" + commentInput.hasFocusable());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the comment input manager this activity owns.
        inputManager.reset();
    }

    /**
     * Detaches and releases the list adapter, zeroes userId and wipes all singleton state,
     * including the fetch callback, so a response that arrives later is dropped by load's null
     * check.
     */
    private void recycle() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (commentAdapter != null) {
            commentAdapter.release();
        }
        userId = 0;
        recyclerView = null;
        refreshLayout = null;
        DynamicDetailPageData.getInstance().recycle();
        DynamicDetailPageData.getInstance().setCallback(null);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; recycle and the listener reset then clear the shared
        // state.
        super.onBackPressed();
        recycle();
        DynamicDetailPageData.getInstance().setLikeCommentBack(null);
    }

    /**
     * Vertical list with nested scrolling; change animations are turned off on the default
     * animator, and then the animator is removed entirely, so notifyDataSetChanged updates are not
     * animated.
     */
    private void initRecycleView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(true);
        TLCFMyLinearLayoutManager layoutManager = new TLCFMyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        recyclerView.setItemAnimator(null);
    }

    /**
     * 接收事件，通知关闭评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeHomeByNotify(CloseHomeEvent closeHomeEvent) {
        // A close event from elsewhere in the app ends this screen too, after the singleton is
        // cleared.
        recycle();
        finish();
    }

}
