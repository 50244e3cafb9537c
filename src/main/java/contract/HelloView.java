/*
 * Besides its results, the view also hears of the end of loading, errors with or without a message
 * code, a confirmed room exit, and a request to follow a user by numeric ID.
 */
package contract;

import com.jaltavel.baselibrary.bean.TLDCHelloContentAdviceList;
import com.jaltavel.baselibrary.bean.TLDCHelloContentList;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2;

/** View of HelloPresenter: greeting contents, voice sign and quick accost results. */
public interface HelloView {
    void hideLoading();

    void showError(int code, int msgCode, String msg);

    void showError2(int code, String msg);

    void getaddHelloContentSuccess();

    void getmyHelloContentListSuccess(TLDCHelloContentList list);

    void getHelloContentAdviceListSuccess(TLDCHelloContentAdviceList list);

    void getuploadVoiceSignSuccess(TLDCRefreshHello2 data);

    void getquickAccostToUserSuccess();

    void sureExitRoom();

    void followOther(long userId);
}
