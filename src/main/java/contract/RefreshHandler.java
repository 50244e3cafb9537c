/*
 * Loading start and end, errors with a message code, and the next user page.
 */
package contract;

import com.jaltavel.baselibrary.bean.TLDCNextUserList;

/** View of FindPresenter. */
public interface RefreshHandler {
    void showLoading();

    void hideLoading();

    void showError(int code, int msgCode, String msg);

    void getNextUserListSuccess(TLDCNextUserList list);
}
