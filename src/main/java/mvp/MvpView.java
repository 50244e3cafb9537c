/*
 * Callbacks through which a presenter hands back its results. Only showError, getbannerListSuccess
 * and uploadHeartFail must be implemented; every other method has an empty default, so a view
 * overrides just the results it shows.
 */
package mvp;

import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.bean.TLDCHelloCfgList;
import com.jaltavel.baselibrary.bean.TLDCImSig;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResult;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello;

/** View of HomePresenter: banner list and like results, loading state and errors. */
public interface MvpView {
    /**
     * Empty by default, so a view with no loading indicator can ignore both calls.
     */
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showError(int code, int msgCode, String msg);

    void getbannerListSuccess(TLDCBannerList banner, int type);

    /**
     * Carries no details, so the view learns only that this call failed.
     */
    void uploadHeartFail();

    default void getImSigSuccess(TLDCImSig imSig) {
    }

    default void getHelloCfgSuccess(TLDCHelloCfgList list) {
    }

    default void getHelloCfgV2Success(TLDCHelloCfgList list) {
    }

    default void getVideoEffectCfgSuccess(TLDCHelloCfgList list) {
    }

    default void getQuickAccostUserSuccess(TLDCQuickAccostUserResult result) {
    }

    default void getdynamicPlazaSuccess(TLDCPersonaDynamicRespondList list) {
    }

    default void getrefreshHelloSuccess(TLDCRefreshHello hello) {
    }

    default void getrefreshVideoEffectSuccess(TLDCRefreshHello hello) {
    }

    default void followSuccess() {
    }
}
