/*
 * Declares the report centre contract. It covers setting up the view pager, the tabs and the
 * recycler views for my reports and for reports against me. It also covers fetching each list
 * through a CallbackReportData, binding rows of ReportMyAdapter and OtherReportAdapter, opening a
 * detail, and going back. Read state is stored by cacheReadInfo, cacheMyReportReadInfo and
 * cacheOtherReportReadInfo and checked by hasRead and the hasUnRead methods.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.jaltavel.baselibrary.bean.TLDCReportDetail;
import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.callback.CallbackReportData;

import java.util.List;

import app.adapter.OtherReportAdapter;
import app.adapter.ReportMyAdapter;

/** The report centre's page logic (my reports / reports against me), as ReportPageManager implements it. */
public interface ReportPageImpl {
    void updateMyReportBg(View view, List<TLDCReportDetail> data);
    void cacheReadInfo(TLDCReportDetail info);
    boolean hasRead(TLDCReportDetail info);
    void checkReportDetail(Activity activity, ImageView imageView, TLDCReportDetail data);
    void checkOtherReportTab(Activity activity);
    void checkMyReportTab(Activity activity);
    void initMyReportTab(Activity activity);
    /**
     * The four loadMyReport binders each fill one part of a ReportMyAdapter row from the same
     * detail. loadMyReportImage additionally takes the activity.
     */
    void loadMyReportState(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail data);
    void loadMyReportTime(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail data);
    void loadMyReportName(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail data);
    void loadMyReportContent(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail data);
    void cacheOtherReportReadInfo(List<TLDCReportDetail> data);
    void cacheMyReportReadInfo(TLDCReportDetail info);
    boolean hasUnReadMyReport(TLDCReportDetail info);
    boolean hasUnReadOtherReport(TLDCReportDetail info);
    /**
     * Returns nothing: the combined unread answer comes back through the CallbackBoolean.
     */
    void hasUnReadReport(Activity activity, CallbackBoolean back);
    void initMyReportRecycleView(Activity activity, View rootView);
    void initOtherReportRecycleView(Activity activity, View rootView);
    void initOtherReportTab(Activity activity);
    void initViewPaper(Activity activity);
    void loadMyReportImage(Activity activity, ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail data);
    void loadOtherReportContent(OtherReportAdapter.ReportHolder holder, TLDCReportDetail data);
    void onBack(Activity activity);
    /**
     * Both list fetches deliver their data through the given CallbackReportData instead of a
     * return value.
     */
    void getMyReportData(Activity activity, CallbackReportData onBack);
    void getOtherReportData(Activity activity, CallbackReportData onBack);
    void updateOtherReportBg(View view, List<TLDCReportDetail> data);
}
