/*
 * Results reported to the chat screen: end of loading, errors with or without a message code, and
 * page info, gift and IM message sends.
 */
package contract;

import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;
import com.jaltavel.baselibrary.bean.TLDCLiveAct;

/** View of ChatPresenter. */
public interface ChatView {
    void hideLoading();

    void showError(int code, int msgCode, String msg);

    void showError2(int code, String msg);

    void getImpageinfoSuccess(TLDCImPageInfo info);

    void sendGiftSuccess(TLDCGold gold);

    void sendImMessageV2Success(TLDCLiveAct act);
}
