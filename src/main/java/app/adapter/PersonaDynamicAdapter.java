/*
 * Binds a user's dynamics into rows inflated from one layout and held by Holder, which
 * DynamicAdapter also builds over its own layouts. Each picture strip is cached per holder by
 * tagging its container with the dynamic id, and needRefresh forces a rebuild until the last
 * position is bound. A like goes straight to the server through RetrofitHelper. On success it
 * changes the item's liked flag and count and rebinds that row, and each subscription is kept in
 * requests until release. Deleting goes through DynamicDeleter and leaves removing the row to
 * pageData.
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
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import app.config2.CommonUtil;
import app.config2.ImageLoader;
import app.config2.ToastUtil;
import app.request.DynamicDeleter;
import com.jaltavel.baselibrary.callback.RequestCallback;
import zyxd.ycm.live.ui.activity.DynamicSelfPageData;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.MFGT;

/**
 * Rows of a user's dynamics: author, text, pictures, likes and comments. pageType 3 is one's own list, 4 another
 * user's list, 5 the dynamic at the top of its detail page (no click-through there). A row opens the detail
 * page; the like count toggles the like.
 */
public class PersonaDynamicAdapter extends RecyclerView.Adapter<PersonaDynamicAdapter.Holder> {
    private final Activity activity;
    private final List<TLDCPersonaDynamicRespond> dataList;
    private final int pageType;
    /**
     * This starts true so the first pass builds every picture strip. onBindViewHolder turns it off
     * after binding the last position.
     */
    private boolean needRefresh = true;
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * This stays null unless setPageData is called. It gates the long-press delete and receives
     * the deleted id.
     */
    private DynamicSelfPageData pageData;

    public PersonaDynamicAdapter(Activity activity, View headerView, RecyclerView recyclerView,
                                 List<TLDCPersonaDynamicRespond> dataList, int pageType) {
        this.activity = activity;
        this.dataList = dataList;
        this.pageType = pageType;
    }

    public List<TLDCPersonaDynamicRespond> getDataList() {
        // This returns the live list itself, so changes made through it show only after the
        // adapter is notified.
        return dataList;
    }

    /** One's own list: a long press on a row deletes that dynamic, and the page data drops it. */
    public void setPageData(DynamicSelfPageData pageData) {
        // Only rows bound after this call get the long press; rows already on screen get it when
        // they are rebound.
        this.pageData = pageData;
    }

    /** The pictures of the rows are loaded again on the next bind. */
    public void setNeedRefresh(boolean needRefresh) {
        // Setting true rebuilds every strip bound from now until the last position is bound again.
        this.needRefresh = needRefresh;
    }

    /** Drops the like requests still under way; their rows are gone with the page. */
    public void release() {
        // clear disposes the pending subscriptions but leaves the container usable, so likes made
        // afterwards still work.
        requests.clear();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bdxunyou_persona_dynamic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TLDCPersonaDynamicRespond item = dataList.get(position);
        // Unlike the strip pictures, the avatar path is passed as is, without
        // CommonUtil.getFullUrl.
        ImageLoader.loadUrl(holder.avatar, item.getK());
        holder.name.setText(item.getL());
        holder.content.setText(item.getC());
        holder.content.setVisibility(item.getC().isEmpty() ? View.GONE : View.VISIBLE);
        // A row keeps its pictures while it shows the same dynamic, unless a refresh was asked for.
        if (needRefresh || !item.getA().equals(holder.pics.getTag())) {
            // The tag is compared with equals against getA(), so the dynamic id must be non-null.
            holder.pics.setTag(item.getA());
            holder.pics.removeAllViews();
            // Pictures are 80 dp squares; at density 2 each is 160 px.
            int side = (int) (activity.getResources().getDisplayMetrics().density * 80);
            for (String url : item.getD()) {
                ImageView iv = new ImageView(activity);
                iv.setLayoutParams(new LinearLayout.LayoutParams(side, side));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadUrl(iv, CommonUtil.getFullUrl(url));
                holder.pics.addView(iv);
            }
        }
        holder.like.setText((item.getN() ? "已赞 " : "赞 ") + item.getH());
        holder.comment.setText("评论 " + item.getJ());
        // The position is read at tap time and is -1 if the row has left the adapter; like then
        // skips the rebind.
        holder.like.setOnClickListener(v -> like(item, holder.getBindingAdapterPosition()));
        // pageType is fixed per adapter, so rows of a type 5 adapter never get a click listener.
        if (pageType != 5) {
            holder.itemView.setOnClickListener(v -> MFGT.INSTANCE.gotoDynamicDetailAt(activity, item.getA(), item.getP()));
        }
        if (pageData != null) {
            holder.itemView.setOnLongClickListener(v -> {
                delete(item);
                return true;
            });
        }
        // Reaching the last position ends a refresh pass. After that, rows whose tag still matches
        // their dynamic keep their strip.
        if (position == dataList.size() - 1) needRefresh = false;
    }

    private void delete(TLDCPersonaDynamicRespond item) {
        // The owner sent is the signed-in user's id from CommonUtil, whereas DynamicAdapter sends
        // its own userId field.
        DynamicDeleter.getInstance().deleteDynamic(CommonUtil.parseLong(item.getA()), String.valueOf(CommonUtil.getUserId()), new RequestCallback() {
            @Override
            public void onFail(String msg, int code, int extra) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int extra) {
                // Removal is by dynamic id rather than position, so it holds even if rows moved
                // while the request ran.
                if (pageData != null) pageData.delete(item.getA());
            }
        });
    }

    private void like(TLDCPersonaDynamicRespond item, int position) {
        // liked is captured before the request, so the state sent and the later toggle both
        // reflect the state at tap time.
        boolean liked = item.getN();
        // State 1 likes, 2 takes the like back; the row changes once the server agreed.
        TLDCLikeDynamicRequest request = new TLDCLikeDynamicRequest(CommonUtil.getUserId(), item.getA(), liked ? 2 : 1);
        requests.add(RetrofitHelper.INSTANCE.service().getlikeDynamic(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(result -> {
                    if (result.getCode() != 0) {
                        ToastUtil.show("操作失败");
                        return;
                    }
                    // getH() is parsed as a number. For example, a liked "5" becomes "4" and an
                    // unliked "0" becomes "1"; Math.max keeps a liked count of 0 from going to -1.
                    int count = CommonUtil.parseInt(item.getH());
                    item.setN(!liked);
                    item.setH(String.valueOf(Math.max(0, count + (liked ? -1 : 1))));
                    // The bounds test skips the rebind when the row was gone at tap time (-1) or
                    // the list has since shrunk below that position.
                    if (position >= 0 && position < dataList.size()) notifyItemChanged(position);
                }, error -> ToastUtil.show("操作失败")));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * DynamicAdapter builds this holder over its video layouts too, which is why it null-checks
     * avatar and pics.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView content;
        final LinearLayout pics;
        final TextView like;
        final TextView comment;

        Holder(View v) {
            super(v);
            avatar = v.findViewById(R.id.dynamicItemAvatar);
            name = v.findViewById(R.id.dynamicItemName);
            content = v.findViewById(R.id.dynamicItemContent);
            pics = v.findViewById(R.id.dynamicItemPics);
            like = v.findViewById(R.id.dynamicItemLike);
            comment = v.findViewById(R.id.dynamicItemComment);
        }
    }
}
