/*
 * Loading start and end and errors with a message code, plus one success callback per record list,
 * each handing over the loaded list.
 */
package contract;

import com.jaltavel.baselibrary.bean.TLDCCallRecordList;
import com.jaltavel.baselibrary.bean.TLDCGuardRecordList;
import com.jaltavel.baselibrary.bean.TLDCVisiterList;

/** View of RankPresenter: visitor, guard and call record lists. */
public interface VisiterView {
    void showLoading();

    void hideLoading();

    void showError(int code, int msgCode, String msg);

    void getvisiterListSuccess(TLDCVisiterList list);

    void getGuardListSuccess(TLDCGuardRecordList list);

    void getCallRecordListSuccess(TLDCCallRecordList list);
}
