package wk;

import com.jaltavel.baselibrary.bean.TLDCMyPropBeanInfo;

import callback.ListCallback;

/** Prop list page: receives the pages of props, or the failure. */
public interface PropDataView extends ListCallback<TLDCMyPropBeanInfo> {
    void showError(String message);
}
