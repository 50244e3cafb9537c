package contract;

import com.jaltavel.baselibrary.bean.TLDCRefreshHello2;
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds;

/** View of DailyRewardPresenter: task reward, contact details and face check results. */
public interface RealPersonVerifyView {
    void showLoading();

    void hideLoading();

    void showError(int code, int msgCode, String msg);

    void sendTaskRewardSuccess(TLDCTaskInfoResponds info);

    void setContactDetailsSuccess(int code, String msg);

    void uploadUserAuthDataSuccess(int code, String msg, TLDCRefreshHello2 data);
}
