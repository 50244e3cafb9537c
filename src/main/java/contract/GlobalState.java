/*
 * Loading start and end, errors with a message code, and fetched settings.
 */
package contract;

import com.jaltavel.baselibrary.bean.TLDCSettingInfo;

/** View of SetPresenter (account settings). */
public interface GlobalState {
    void showLoading();

    void hideLoading();

    void showError(int code, int msgCode, String msg);

    void getSettingInfoSuccess(TLDCSettingInfo info);
}
