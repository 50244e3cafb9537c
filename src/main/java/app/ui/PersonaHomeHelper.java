package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.XRequestBack;

import chat.ChatActionHelper;

import event.EventPoster;

import dialog.DialogUtil2;

import app.config2.ToastUtil;

import zyxd.fish.chat.data.bean.TLDCMsgSendDealErrorEvent;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 请求
 */
public class PersonaHomeHelper {


    /**
     * Keeps the activity and user id so the failure dialog can act on them later.
     */
    class ChatRequestCallback extends XRequestBack {
        final Activity activity;
        final String userId;

        @Override
        public void onFail(String s, int i, int j) {
            super.onFail(s, i, j);
            // Fail code 1 shows a two-button dialog with the returned message; any other code is
            // posted as a send-error event.
            if (i == 1) {
                DialogUtil2.getInstance().showTipDialog(activity, s, "晚点再测", "去测试", new TestDialogCallback());
            } else {
                EventPoster.getInstance().post(new TLDCMsgSendDealErrorEvent(i, s));
            }
        }

        @Override
        public void onSuccess(Object obj, String s, int i, int j) {
            super.onSuccess(obj, s, i, j);
            AppUtil.showToast(s);
        }

        ChatRequestCallback(Activity activity, String s) {
            this.activity = activity;
            this.userId = s;
        }

        // 内部类
        class TestDialogCallback implements CallbackInt {

            @Override
            public void onBack(int i) {
                // Only result 1 sends the message to the stored user id; other results do nothing.
                if (i == 1) {
                    ChatActionHelper.sendMessage(0, userId, "", 0, "", "", 0L, false);
                }
            }
        }

    }


    /**
     * On success, updates the response object and then refreshes the like views from it.
     */
    class LikeRequestCallback extends XRequestBack {
        final SVGAImageView likeAnim;
        final TextView likeCount;
        final TLDCPersonaRespond respond;

        @Override
        public void onFail(String s, int i, int j) {
            super.onFail(s, i, j);
        }

        @Override
        public void onSuccess(Object obj, String s, int i, int j) {
            super.onSuccess(obj, s, i, j);
            // The reward is appended only when it is non-empty.
            ToastUtil.show(TextUtils.isEmpty(respond.getLikeReward()) ? "点赞成功" : (new StringBuilder()).append("点赞成功，奖励").append(respond.getLikeReward()).toString());
            // The count is updated in the response before it is shown. The selected flag marks
            // that no further like is allowed.
            respond.updateHomeLikeCount();
            likeCount.setText(respond.getLikeCount());
            likeCount.setSelected(!respond.getHomepageCanLike());
            likeAnim.setVisibility(View.VISIBLE);
            AppUtil.playAnimation(likeAnim);
        }

        LikeRequestCallback(TLDCPersonaRespond tldcpersonarespond, TextView textview, SVGAImageView svgaimageview) {
            respond = tldcpersonarespond;
            likeCount = textview;
            likeAnim = svgaimageview;
        }
    }
}
