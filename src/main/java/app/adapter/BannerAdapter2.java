/*
 * Binds banner items to list rows: each row shows the item's image with rounded corners, and a tap
 * records a click event and opens the item's URL in the in-app web page. Binding needs a current
 * activity from ActivityManager2, which the click handler also captures.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.config2.ActivityManager2;
import app.config2.ImageLoader;
import app.config2.ImageShape;

import com.bdxunyou.yikuo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltavel.baselibrary.bean.TLDCBannerBean;

import java.util.List;

import zyxd.ycm.live.utils.AppUtil;

public class BannerAdapter2 extends BaseQuickAdapter<TLDCBannerBean, BaseViewHolder> {
    public BannerAdapter2(int layoutResId, List<TLDCBannerBean> data) {
        super(layoutResId, data);
    }

    /**
     * The event is tracked before navigating; the false argument is passed to jumpToMyWebPage
     * unchanged.
     */
    private static void onBannerClick(Activity activity, TLDCBannerBean data, View v) {
        AppUtil.trackEvent(activity, "click_OperatingPosition_InMsgListpage");
        AppUtil.jumpToMyWebPage(activity, data.getUrl(), data.getTitle(), false);
    }

    @Override
    protected void convert(BaseViewHolder helper, TLDCBannerBean item) {
        // The row is left untouched when there is no current activity, no image, or no find_banner
        // view.
        Activity activity = ActivityManager2.getCurrentAppCompat();
        if (activity == null) {
            return;
        }
        String uri = item.getImg();
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        ImageView image = helper.getView(R.id.find_banner);
        if (image == null) {
            return;
        }
        ImageLoader.loadCornersFit(image, uri, ImageShape.ALL, 8);

        image.setOnClickListener(v -> onBannerClick(activity, item, v));
    }
}
