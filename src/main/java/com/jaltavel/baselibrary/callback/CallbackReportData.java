/*
 * Listener with one method that receives a list of TLDCReportDetail.
 */
package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import java.util.List;

public interface CallbackReportData {
    void onBack(List<TLDCReportDetail> list);
}
