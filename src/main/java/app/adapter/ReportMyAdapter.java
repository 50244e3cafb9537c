/*
 * Shows one row per TLDCReportDetail entry. Every per-field bind is delegated to the
 * ReportPageManager singleton, which receives the holder and the entry. The holder exposes its
 * views as public fields, including three screenshot views also grouped in a list, for that
 * manager to fill.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jallalix.ReportPageManager;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import java.util.Arrays;
import java.util.List;

import app.config2.DomesticLog;

public class ReportMyAdapter extends RecyclerView.Adapter<ReportMyAdapter.ReportViewHolder> {

    private final String tag="ReportMyAdapter_";
    private final Activity activity; // 当前业务页面
    private final List<TLDCReportDetail> reports; // 数据集合
    /**
     * Taken from the activity once in the constructor and reused for every row.
     */
    private final LayoutInflater inflater; // 布局加载器

    /**
     * 构造方法
     * @param activity 当前业务页面
     * @param reports 数据集合
     */
    public ReportMyAdapter(Activity activity, List<TLDCReportDetail> reports) {
        this.activity = activity;
        this.reports = reports;
        inflater = activity.getLayoutInflater();
        DomesticLog.flow(tag);
    }

    /**
     * 绑定数据规则
     * @param holder 绑定所需的对应的holder
     * @param position 当前刷新的条目位置
     */
    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        // getItemCount already reports 0 for a null or empty list, so this guard only matters if a
        // bind arrives after the list was emptied without a notify.
        if(reports == null || reports.size() == 0){
            return;
        }
        TLDCReportDetail data = reports.get(position);
        // The six loaders run in this order on every bind; the image loader and the detail check
        // also receive the activity.
        ReportPageManager.getInstance().loadMyReportName(holder, data);
        ReportPageManager.getInstance().loadMyReportState(holder, data);
        ReportPageManager.getInstance().loadMyReportContent(holder, data);
        ReportPageManager.getInstance().loadMyReportImage(activity, holder, data);
        // checkReportDetail receives only the detail button view, not the whole holder.
        ReportPageManager.getInstance().checkReportDetail(activity, holder.detailButton, data);
        ReportPageManager.getInstance().loadMyReportTime(holder, data);
    }

    /**
     * 创建新的条目布局
     * @param parent 父容器
     * @param viewType item的类型
     * @return 自定义的Viewholder
     */
    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DomesticLog.flow(tag);
        View view = inflater.inflate(R.layout.bdxunyou_report_centre_my_item, parent, false);
        return new ReportViewHolder(view);
    }

    /**
     * 总数据集的条目总数，即集合的大小
     * @return 数据集的条目总数
     */
    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        if(reports != null) {
            return reports.size();
        }
        return 0;
    }

    /**
     * 自定义Viewholder，缓存每个Viewholder对应的子组件控件
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView; // 举报人昵称
        public TextView stateView; // 举报状态
        public TextView contentView; // 举报内容
        public ImageView image1; // 截图1
        public ImageView image2; // 截图2
        public ImageView image3; // 截图3
        public List<ImageView> images; // 截图集合
        public LinearLayout imageContainer; // 截图区域父容器
        public TextView timeView; // 举报时间
        public ImageView detailButton; // 查看详情按钮

        /**
         * 构造方法
         * @param itemView item布局
         */
        public ReportViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.reportName);
            stateView = itemView.findViewById(R.id.reportState);
            contentView = itemView.findViewById(R.id.reportContent);
            image1 = itemView.findViewById(R.id.reportImage1);
            image2 = itemView.findViewById(R.id.reportImage2);
            image3 = itemView.findViewById(R.id.reportImage3);
            timeView = itemView.findViewById(R.id.reportTimeTv);
            detailButton = itemView.findViewById(R.id.reportDetailBt);
            // Arrays.asList gives a fixed-size list over the three image views in order, so it
            // cannot grow or shrink; a missing id leaves a null slot in it.
            images = Arrays.asList(image1, image2, image3);
            imageContainer = itemView.findViewById(R.id.reportImageParent);
        }
    }
}
