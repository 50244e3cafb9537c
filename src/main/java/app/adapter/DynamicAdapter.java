/*
 * Lays out a user's dynamics in two row kinds that share PersonaDynamicAdapter.Holder. The video
 * row is chosen when a dynamic has type 3 and at least one media path. Avatar and media paths not
 * starting with "http" are prefixed with the ossPath given at construction. The one mutable field,
 * playingPosition, is set by the page through notifyPlayItem, cleared through stopItemVideo and
 * queried through isItemPlaying; binding does not read it. The two constructors differ in argument
 * order and in whether msgCallback is set, and mine picks both the video layout and the player id
 * looked up in it.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.TLCFMyVideoCallback;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import java.util.List;

import app.config2.CommonUtil;
import app.config2.ImageLoader;
import app.config2.ToastUtil;
import app.request.DynamicDeleter;
import com.jaltavel.baselibrary.callback.RequestCallback;
import callback.MsgCallback;
import wk.HomeView;
import zyxd.ycm.live.utils.MFGT;

/**
 * Rows of a dynamics list page: one's own (DynamicMinePage) or another user's (DynamicPersonActivity).
 * A video dynamic (type 3) gets the page's inline video row, whose player the page starts while the
 * row is in view; the adapter only remembers which row plays. Pictures rows show their pictures.
 * A tap on "赞" asks the page (HomeView.onUpdate) to like or take back the like, a tap on a row opens
 * its detail page, a tap on a video opens it through the page's video callback. In one's own list a
 * long press deletes the dynamic, and the page (MsgCallback.deletePicSuccess) drops the row.
 */
public class DynamicAdapter extends RecyclerView.Adapter<PersonaDynamicAdapter.Holder> {
    /**
     * These are the view types returned by getItemViewType. onCreateViewHolder inflates the
     * pictures layout for TYPE_PICTURES and a video layout otherwise.
     */
    private static final int TYPE_PICTURES = 0;
    private static final int TYPE_VIDEO = 1;

    private final List<TLDCPersonaDynamicRespond> dataList;
    private final String ossPath;
    private final long userId;
    private final MsgCallback msgCallback;
    private final TLCFMyVideoCallback videoCallback;
    private final Activity activity;
    private final HomeView homeView;
    private final boolean mine;
    /**
     * A value of -1 means no row plays; other values are adapter positions passed in by the page.
     */
    private int playingPosition = -1;

    /** One's own list. */
    public DynamicAdapter(List<TLDCPersonaDynamicRespond> dataList, String ossPath, long userId, MsgCallback msgCallback,
                          TLCFMyVideoCallback videoCallback, Activity activity, HomeView homeView) {
        this.dataList = dataList;
        this.ossPath = ossPath;
        this.userId = userId;
        this.msgCallback = msgCallback;
        this.videoCallback = videoCallback;
        this.activity = activity;
        this.homeView = homeView;
        this.mine = true;
    }

    /** Another user's list. */
    public DynamicAdapter(List<TLDCPersonaDynamicRespond> dataList, long userId, String ossPath,
                          TLCFMyVideoCallback videoCallback, Activity activity, HomeView homeView) {
        this.dataList = dataList;
        this.ossPath = ossPath;
        this.userId = userId;
        // Without msgCallback, onBindViewHolder sets no long-press delete on another user's rows.
        this.msgCallback = null;
        this.videoCallback = videoCallback;
        this.activity = activity;
        this.homeView = homeView;
        this.mine = false;
    }

    public boolean isItemPlaying(int position) {
        // The >= 0 test keeps a query for position -1 from matching the cleared state.
        return playingPosition >= 0 && playingPosition == position;
    }

    public void notifyPlayItem(int position) {
        playingPosition = position;
    }

    public void stopItemVideo(int position) {
        // This clears only when the row being stopped is the one recorded, so stopping a row that
        // already lost its turn leaves the newer one marked as playing.
        if (playingPosition == position) {
            playingPosition = -1;
        }
    }

    /** Width and height of a video row's player. */
    public int[] getVideoSize() {
        // The size is the full screen width by 200 dp tall. For example, at density 2.5 on a 1080
        // px wide screen this returns {1080, 500}.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = (int) (activity.getResources().getDisplayMetrics().density * 200);
        return new int[]{width, height};
    }

    private String fullUrl(String path) {
        // Null paths, absolute URLs and a missing ossPath pass through unchanged. For example,
        // path "a/b.jpg" with ossPath "P/" becomes "P/a/b.jpg".
        if (path == null || path.startsWith("http") || ossPath == null) return path;
        return ossPath + path;
    }

    private static boolean isVideo(TLDCPersonaDynamicRespond item) {
        // getD() must be non-null here. A type 3 dynamic with an empty media list falls back to
        // the pictures row.
        return item.getB() == 3 && !item.getD().isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return isVideo(dataList.get(position)) ? TYPE_VIDEO : TYPE_PICTURES;
    }

    @NonNull
    @Override
    public PersonaDynamicAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType alone cannot tell the two video layouts apart, so mine chooses between the own
        // and the other user's video layout.
        int layout = viewType == TYPE_PICTURES ? R.layout.bdxunyou_persona_dynamic_item
                : mine ? R.layout.bdxunyou_dynamic_mine_video_item : R.layout.bdxunyou_dynamic_person_video_item;
        return new PersonaDynamicAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PersonaDynamicAdapter.Holder holder, int position) {
        TLDCPersonaDynamicRespond item = dataList.get(position);
        holder.name.setText(item.getL());
        holder.content.setText(item.getC());
        // getC() must be non-null. Empty text hides the content view so it takes no space.
        holder.content.setVisibility(item.getC().isEmpty() ? View.GONE : View.VISIBLE);
        // Holder fields come from findViewById, so a layout without the avatar id leaves avatar
        // null and it is skipped here.
        if (holder.avatar != null) ImageLoader.loadUrl(holder.avatar, fullUrl(item.getK()));
        if (isVideo(item)) {
            // Only the first media path is used. It serves both as the cover image and as the URL
            // handed to the video callback.
            String url = fullUrl(item.getD().get(0));
            ImageView cover = holder.itemView.findViewById(R.id.dynamicItemCover);
            ImageLoader.loadUrl(cover, url);
            // The player id depends on mine, matching whichever video layout onCreateViewHolder
            // inflated.
            FixedTextureVideoView video = holder.itemView.findViewById(mine ? R.id.dynamicMineVideoIv : R.id.dynamicPersonVideoIv);
            cover.setOnClickListener(v -> {
                // The position is read at tap time, so it stays correct after rows above were
                // inserted or removed.
                if (videoCallback != null) videoCallback.onCallback(video, url, holder.getBindingAdapterPosition());
            });
        } else if (holder.pics != null) {
            holder.pics.removeAllViews();
            // Thumbnails are 80 dp squares; at density 3 each is 240 px.
            int side = (int) (activity.getResources().getDisplayMetrics().density * 80);
            for (String path : item.getD()) {
                ImageView iv = new ImageView(activity);
                iv.setLayoutParams(new LinearLayout.LayoutParams(side, side));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadUrl(iv, fullUrl(path));
                holder.pics.addView(iv);
            }
        }
        // For example, a liked dynamic with count "12" shows "已赞 12", and an unliked one shows "赞
        // 12".
        holder.like.setText((item.getN() ? "已赞 " : "赞 ") + item.getH());
        holder.comment.setText("评论 " + item.getJ());
        // State 1 likes, 2 takes the like back, as the like request carries it.
        holder.like.setOnClickListener(v -> {
            if (homeView != null) homeView.onUpdate(userId, item.getA(), item.getN() ? 2 : 1);
        });
        holder.itemView.setOnClickListener(v -> MFGT.INSTANCE.gotoDynamicDetailAt(activity, item.getA(), item.getP()));
        // Only the own-list constructor sets msgCallback, so long-press delete exists only on
        // one's own rows.
        if (msgCallback != null) {
            holder.itemView.setOnLongClickListener(v -> {
                // The position is captured at press time and carried to the success callback.
                delete(item, holder.getBindingAdapterPosition());
                return true;
            });
        }
    }

    private void delete(TLDCPersonaDynamicRespond item, int position) {
        // The dynamic id is parsed to a long through CommonUtil, and the owner id is sent as text
        // from the userId field.
        DynamicDeleter.getInstance().deleteDynamic(CommonUtil.parseLong(item.getA()), String.valueOf(userId), new RequestCallback() {
            @Override
            public void onFail(String msg, int code, int extra) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int extra) {
                // A position of -1, from a row already gone at press time, skips the callback.
                if (position >= 0) msgCallback.deletePicSuccess(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }
}
