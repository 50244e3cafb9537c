/*
 * Results come back as onSuccess or onFail, each with a what code and a message.
 */
package page;

/** View of PerfectInfoPresenter (profile completion). */
public interface PageView {
    void showLoading();

    void hideLoading();

    void showError(int code, int msgCode, String msg);

    void onSuccess(int what, String msg);

    void onFail(int what, String msg);
}
