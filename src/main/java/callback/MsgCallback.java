package callback;

import com.jaltavel.baselibrary.bean.TLDCRefreshHello;

/**
 * Picture/dynamic list callbacks; only the removal of a row at a position must be handled, the rest is optional.
 */
public interface MsgCallback {
    void deletePicSuccess(int position);

    default void deletePic(int position) {
    }

    default void uploadPicSuccess() {
    }

    default void publishDynamicSuccess(TLDCRefreshHello data) {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showError(int code, int msgCode, String msg) {
    }
}
