package app.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.youth.banner.adapter.BannerAdapter;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoDetail;

import java.util.List;

import app.config2.ActivityManager2;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.config2.ImageShape;

import zyxd.ycm.live.data.BannerInitData;

/**
 * Binds TLDCLoveStoryEnterInfoDetail entries into carousel pages showing a cover image, two small
 * avatars, content, title, progress text and a page label. Each of the three images comes from the
 * BannerInitData cache by its url when present, otherwise from ImageLoader, with rounded corners
 * for the cover and avatar loading for the small icons. One click listener is created on the first
 * bind and shared by all pages. The holder looks every view up once, and onBindView then uses
 * those fields on each bind.
 */
public class LoveStoryAdapter extends BannerAdapter<TLDCLoveStoryEnterInfoDetail, LoveStoryAdapter.LoveStoryViewHolder> {
    /**
     * Created on the first bind and reused for every later page.
     */
    private View.OnClickListener clickListener;

    public LoveStoryAdapter(List<TLDCLoveStoryEnterInfoDetail> mData) {
        super(mData);
    }

    @Override
    public void onBindView(LoveStoryViewHolder holder, TLDCLoveStoryEnterInfoDetail data, int position, int size) {
        DomesticLog.flow("\u73b0\u5728\u6b63\u5728\u9009\u4e2d\u7684 holder:" + position);
        String url = data.getJ(); // 为空时改用 getI() 的地址，并显示视频图标
        // Hidden first so a recycled page does not keep the icon from a previous entry.
        holder.videoIcon.setVisibility(View.GONE);
        if(TextUtils.isEmpty(url)) {
            url = data.getI();
            holder.videoIcon.setVisibility(View.VISIBLE);
        }
        // Three separate cache lookups; each null result falls back to ImageLoader for that one
        // view only, so cached and loaded images can mix on a page.
        Bitmap bitmap_bg = BannerInitData.getInstance().getLoveStoryImage(url);
        Bitmap icon1 = BannerInitData.getInstance().getLoveStoryImage(data.getB());
        Bitmap icon2 = BannerInitData.getInstance().getLoveStoryImage(data.getC());
        if (bitmap_bg != null) {
            DomesticLog.print("\u7231\u60c5\u6545\u4e8b\u5165\u53e3 \u7f13\u5b581");
            holder.icon.setImageBitmap(bitmap_bg);
        } else {
            ImageLoader.loadCorners(holder.icon, url, ImageShape.ALL, 10);
        }
        if (icon1 != null) {
            DomesticLog.print("\u7231\u60c5\u6545\u4e8b\u5165\u53e3 \u7f13\u5b582");
            holder.smallIcon1.setImageBitmap(icon1);
        } else {
            ImageLoader.loadAvatar(holder.smallIcon1, data.getB());
        }
        if (icon2 != null) {
            DomesticLog.print("\u7231\u60c5\u6545\u4e8b\u5165\u53e3 \u7f13\u5b583");
            holder.smallIcon2.setImageBitmap(icon2);
        } else {
            ImageLoader.loadAvatar(holder.smallIcon2, data.getC());
        }
        holder.content.setText(data.getH());
        if (clickListener == null) {
            clickListener = view -> onCoverClick(view);
        }
        holder.parent.setOnClickListener(clickListener);
        // The raw position is stored as the label's tag and used in its text with no offset, so
        // position 2 yields a label built from 2.
        holder.pageTag.setTag(position);
        holder.pageTag.setText("\u7b2c" + position + "\u9875");
        holder.title.setText(data.getO());
        holder.progress.setText(data.getG());
    }

    private static void onCoverClick(View v) {

    }

    @Override
    public LoveStoryAdapter.LoveStoryViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates through the application object from ActivityManager2, not the parent's context.
        View view = LayoutInflater.from(ActivityManager2.getApplication()).inflate(R.layout.bdxunyou_love_story_enter_view, parent, false);
        return new LoveStoryAdapter.LoveStoryViewHolder(view);
    }

    /**
     * onBindView dereferences every field without a null check, so each id looked up here must
     * exist in the inflated layout.
     */
    public static class LoveStoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView smallIcon1;
        public ImageView smallIcon2;
        public TextView content;
        public FrameLayout parent;
        public ImageView videoIcon;
        public TextView pageTag;
        public TextView progress;
        public TextView title;

        public LoveStoryViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.loveStoryEnterIcon);
            smallIcon1 = view.findViewById(R.id.loveStoryEnterIconSmall1);
            smallIcon2 = view.findViewById(R.id.loveStoryEnterIconSmall2);
            content = view.findViewById(R.id.loveStoryEnterContent);
            parent = view.findViewById(R.id.loveStoryEnterParent);
            videoIcon = view.findViewById(R.id.loveStoryEnterVideoIcon);
            pageTag = view.findViewById(R.id.loveStoryPageTag);
            progress = view.findViewById(R.id.loveStoryEnterProgress);
            title = view.findViewById(R.id.loveStoryEnterTitle);
        }
    }
}
