/*
 * Binds TLDCBannerBean entries into the image views of a carousel built on the banner library's
 * BannerAdapter. Each bind first looks for a bitmap cached in BannerInitData by the image url and
 * otherwise loads that url with fit-center scaling. Clicking a banner that has a url records a
 * click event and hands its jump type and url to ChatActionHelper.launch.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.youth.banner.adapter.BannerAdapter;
import com.jaltavel.baselibrary.bean.TLDCBannerBean;

import java.util.List;

import app.config2.ActivityManager2;
import app.config2.DomesticLog;
import app.config2.ImageLoader;

import chat.ChatActionHelper;

import zyxd.ycm.live.data.BannerInitData;
import zyxd.ycm.live.utils.AppUtil;

public class HomeBannerAdapter extends BannerAdapter<TLDCBannerBean, HomeBannerAdapter.HomeBannerViewHolder> {
    private final String tag="HomeBannerAdapter_";
    private int bannerType;

    public HomeBannerAdapter(List<TLDCBannerBean> mData,int type) {
        super(mData);
        bannerType=type;
    }

    /**
     * Static, so it captures only the tapped banner; the event is tracked against the current
     * AppCompat activity, then launch receives jump type and url, with the remaining arguments
     * null, 0L and false.
     */
    private static void onBannerClick(TLDCBannerBean homeData, View v) {

        AppUtil.trackEvent(ActivityManager2.getCurrentAppCompat(), "click_Banner");
        String desc = "";
        if (!TextUtils.isEmpty(homeData.getTitle())) {
            desc = homeData.getTitle();
        }
        ChatActionHelper.launch(homeData.getJumpType(),homeData.getUrl(),null,null,null,null,0L,false);
    }

    @Override
    public void onBindView(HomeBannerViewHolder holder, TLDCBannerBean data, int position, int size) {
        DomesticLog.info("\u5237\u65b0banner\uff1a" + position);
        ImageView view=holder.image;
        // Returns early if the layout lacks the find_home_banner view, leaving any recycled image
        // and listener as they were.
        if (view == null) {
            return;
        }
        String url = data.getImg();
        // A cache miss returns null and falls through to ImageLoader for this url.
        Bitmap bitmap_0 = BannerInitData.getInstance().getImage(url);
        if (bitmap_0 != null) {
            view.setImageBitmap(bitmap_0);
        } else {
            ImageLoader.loadFitCenter(view, url);
        }
        // Banners without a url clear the listener, so a reused view drops any listener bound for an
        // earlier banner.
        if (!TextUtils.isEmpty(data.getUrl())) {
            view.setOnClickListener(v -> onBannerClick(data, v));
        } else {
            view.setOnClickListener(null);
        }
    }

    @Override
    public HomeBannerAdapter.HomeBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates through the application object from ActivityManager2, not the parent's context.
        View view = LayoutInflater.from(ActivityManager2.getApplication()).inflate(R.layout.bdxunyou_find_banner_view, parent, false);
        return new HomeBannerAdapter.HomeBannerViewHolder(view);
    }

    public static class HomeBannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public HomeBannerViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.find_home_banner);
        }
    }
}
