/*
 * Shows chat-page banners as rounded images, reading each image from getA() and skipping the row
 * when the activity, image or view is missing, as BannerAdapter2 does. A tap records the same
 * tracking event and then picks its action from getB(): the profile editor, an activity started by
 * class name, or a chat opened from the conversation list.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.config2.ActivityManager2;
import app.config2.ImageLoader;
import app.config2.ImageShape;
import app.config2.CommonUtil;

import chat.ChatActions;

import com.bdxunyou.yikuo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.NewConversationTask;
import com.jaltavel.baselibrary.bean.TLDCChatRedBadBanner;

import java.util.List;

import zyxd.ycm.live.ui.activity.EditMyInfoActivity;
import zyxd.ycm.live.utils.AppUtil;

public class ChatBannerAdapter extends BaseQuickAdapter<TLDCChatRedBadBanner, BaseViewHolder> {
    public ChatBannerAdapter(int layoutResId, List<TLDCChatRedBadBanner> data) {
        super(layoutResId, data);
    }

    private static void onBannerClick(Activity activity, TLDCChatRedBadBanner data, View v) {
        AppUtil.trackEvent(activity, "click_OperatingPosition_InMsgListpage");
        // Any getB() value other than 7, 15 or 3 only records the event and navigates nowhere.
        if (data.getB() == 7) {
            CommonUtil.startActivity(activity, EditMyInfoActivity.class, false);
        } else if (data.getB() == 15) {
            CommonUtil.startActivityByName(activity, null, "RealPersonVerifyActivity");
        } else if (data.getB() == 3) {
            // The size check guards index 3. For example, with four conversations (size 4), the
            // entry at index 3 supplies the peer user ID and face URL for openChat. With three or
            // fewer conversations, nothing opens.
            if (NewConversationTask.getInstance().getConversationList().size() > 3) {
                ChatActions.INSTANCE.openChat(
                        AppUtil.toLong(((IMConversation) NewConversationTask.getInstance().getConversationList().get(3)).getC2cUserID())
                        , ((IMConversation) NewConversationTask.getInstance().getConversationList().get(3)).getC2cFaceUrl());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TLDCChatRedBadBanner item) {
        Activity activity = ActivityManager2.getCurrentAppCompat();
        if (activity == null) {
            return;
        }
        String uri = item.getA();
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        ImageView image = helper.getView(R.id.find_banner);
        if (image == null) {
            return;
        }
        // The corner value 8 and ImageShape.ALL match BannerAdapter2, so both banner lists round
        // their images alike.
        ImageLoader.loadCornersFit(image
                , uri, ImageShape.ALL, 8);

        image.setOnClickListener(v -> onBannerClick(activity, item, v));
    }
}
