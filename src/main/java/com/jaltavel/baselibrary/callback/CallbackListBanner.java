/*
 * Listener with one method that receives a list of TLDCBannerBean.
 */
package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.bean.TLDCBannerBean;

import java.util.List;

public interface CallbackListBanner {
    void onBack(List<TLDCBannerBean> list);
}
