/*
 * Keeps one process-wide instance that holds the detail screen's ids, header and listeners, and
 * performs the detail fetch. load sends a request built from the logged-in user's id and the given
 * post id. When a TLDCDynamicDetailRespond comes back, it posts a CommentCountEvent and passes the
 * response to the registered callback. Responses are dropped when no callback is set, so recycle,
 * which clears every field, also stops fetches still in flight from reaching a screen.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.TLDCDynamicDetailDynamicInfo;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.CallbackIntStringBoolean;

import app.request.RequestCallbackAdapter;
import app.request.ApiCalls;

import org.greenrobot.eventbus.EventBus;

import app.config2.CommonUtil;
import app.config2.ToastUtil;
import app.config2.DomesticLog;

import event.CommentCountEvent;

public class DynamicDetailPageData {

    private final String TAG = "DynamicDetailPageData_";
    /**
     * Boxed; recycle sets it to 0, not null.
     */
    private Long userId;
    private String dynamicId;
    private TLDCPersonaDynamicRespond dynamicRespond;
    /**
     * Receives each successful detail response; setCallback replaces any earlier listener, so only
     * the last registered screen is told.
     */
    private CallBackObj callback;
    private static DynamicDetailPageData ourInstance;
    /**
     * Listener that the detail screen's loadComment calls with the comment count, the getF() text
     * and the like flag of each response.
     */
    private CallbackIntStringBoolean likeCommentBack;
    private CallbackInt dynamicCommentCallback;

    private DynamicDetailPageData() {
    }

    /**
     * Created lazily on the first call and then shared by every caller.
     */
    public static DynamicDetailPageData getInstance() {
        if (ourInstance == null) {
            synchronized (DynamicDetailPageData.class) {
                ourInstance = new DynamicDetailPageData();
            }
        }
        return ourInstance;
    }

    public void load(long userId, String dynamicId) {
        TLDCDynamicDetailRequest request = new TLDCDynamicDetailRequest(CommonUtil.getMyUserId(), dynamicId);
        ApiCalls.getDynamicDetail(request, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int type) {
                super.onSuccess(obj, msg, code, type);
                DomesticLog.info(TAG + "刷新评论数据 拉取数据成功");
                // A null body ends the success path quietly, and so does a body of any type other
                // than TLDCDynamicDetailRespond.
                if (obj == null) {
                    return;
                }
                if (obj instanceof TLDCDynamicDetailRespond) {
                    if (callback != null) {
                        TLDCDynamicDetailDynamicInfo dynamicInfo = ((TLDCDynamicDetailRespond) obj).getB();
                        if (dynamicInfo != null) {
                            // The event carries the requested dynamicId and the response's getG()
                            // value, and is posted only when a callback is registered and the
                            // response has a post part.
                            CommentCountEvent countEvent = new CommentCountEvent(dynamicId, dynamicInfo.getG());
                            EventBus.getDefault().post(countEvent);
                        }
                        DomesticLog.info(TAG + "刷新评论数据 回调刷新");
                        callback.onBack(obj);
                    }
                }
            }

            @Override
            public void onFail(String msg, int code, int type) {
                super.onFail(msg, code, type);
                // A failure only shows the server's message; no callback runs, so the screen keeps
                // its last data.
                ToastUtil.show(msg);
            }
        });
    }

    public void recycle() {
        userId = 0L;
        dynamicId = null;
        dynamicRespond = null;
        callback = null;
        likeCommentBack = null;
        dynamicCommentCallback = null;
    }

    // ===================================get/set方法======================================

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public TLDCPersonaDynamicRespond getDynamicRespond() {
        return dynamicRespond;
    }

    public void setDynamicRespond(TLDCPersonaDynamicRespond dynamicRespond) {
        this.dynamicRespond = dynamicRespond;
    }

    public CallBackObj getCallback() {
        return callback;
    }

    public void setCallback(CallBackObj callback) {
        this.callback = callback;
    }

    public CallbackIntStringBoolean getLikeCommentBack() {
        return likeCommentBack;
    }

    public void setLikeCommentBack(CallbackIntStringBoolean likeCommentBack) {
        this.likeCommentBack = likeCommentBack;
    }

    public CallbackInt getDynamicCommentCallback() {
        return dynamicCommentCallback;
    }

    public void setDynamicCommentCallback(CallbackInt dynamicCommentCallback) {
        this.dynamicCommentCallback = dynamicCommentCallback;
    }
}
