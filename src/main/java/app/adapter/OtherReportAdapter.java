/*
 * Shows report details, one inflated row per entry. Each row's content binding is handed to the
 * ReportPageManager singleton together with the row's holder. A null list yields zero rows.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jallalix.ReportPageManager;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import java.util.List;

public class OtherReportAdapter extends RecyclerView.Adapter<OtherReportAdapter.ReportHolder> {

    private final List<TLDCReportDetail> reports;
    private final LayoutInflater inflater;

    public OtherReportAdapter(Activity activity, List<TLDCReportDetail> reports) {
        this.reports = reports;
        // The inflater is taken once from the activity and reused for every row.
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public void onBindViewHolder(ReportHolder holder, int position) {
        // Guards an empty list before indexing; getItemCount already reports 0 for a null list.
        if (reports == null || reports.size() == 0) {
            return;
        }
        TLDCReportDetail data = reports.get(position);
        ReportPageManager.getInstance().loadOtherReportContent(holder, data);
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.bdxunyou_report_centre_other_item, parent, false);
        return new ReportHolder(v);
    }

    @Override
    public int getItemCount() {
        if (reports != null) {
            return reports.size();
        }
        return 0;
    }

    public static class ReportHolder extends RecyclerView.ViewHolder {

        /**
         * Public, so code that receives the holder reaches the text view found once at
         * construction instead of looking it up again.
         */
        public TextView contentView;

        public ReportHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.reportOtherContent);
        }
    }
}
