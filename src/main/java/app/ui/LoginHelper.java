/*
 * Opens a login page through LoginPageManager and, when that page hands back a login request,
 * sends it to LoginPresenter. On failure the returned message is shown as a toast; on success the
 * cached session is marked as logged in, the account is filled in and a click event is tracked. In
 * both cases the activity is then closed. showLoginDialog is the public entry point, and the
 * private methods run only from the callbacks it sets up.
 */
package app.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.bean.TLDCLoginRequest;

import login.LoginRequestCallback;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.LoginPresenter;
import zyxd.ycm.live.utils.AppUtil;

import app.request.RequestCallbackAdapter;

import app.config2.ToastUtil;

public class LoginHelper {

    /**
     * A null activity is a no-op, and any exception from finish is printed and swallowed so
     * closing never breaks the login callback.
     */
    private void finishActivity(Activity activity) {
        if (activity != null) {
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loginWithWechat(Activity activity, TLDCLoginRequest request) {
        LoginPresenter presenter = new LoginPresenter();
        presenter.login(activity, request, 0, new RequestCallbackAdapter() {
            @Override
            public void onFail(String message, int code, int type) {
                super.onFail(message, code, type);
                ToastUtil.show(message);
                finishActivity(activity);
            }

            @Override
            public void onSuccess(Object any, String message, int code, int type) {
                super.onSuccess(any, message, code, type);
                CacheData cache = CacheData.INSTANCE;
                cache.setLoginstate(1);
                cache.setLoginType(2);
                // The account is copied from the cached login app id, so whatever the cache holds
                // there at this moment becomes the account.
                cache.setAccount(cache.getLoginAppId());
                AppUtil.trackEvent(activity,"click_WechatBT_inLoginPage");
                finishActivity(activity);
            }
        });
    }

    public void showLoginDialog(FragmentActivity activity, int loginResId, String navigationName, String pageShowWay, Long clickTabId) {
        // The lambda captures the same activity that opens the page, so the request result later
        // closes that activity.
        LoginRequestCallback requestCallback= (request) -> onLoginRequest(activity,request);
        LoginPageManager dialog = new LoginPageManager(activity);
        dialog.startLogin(activity, loginResId, navigationName, pageShowWay, clickTabId, "", requestCallback);
    }

    private void onLoginRequest(FragmentActivity activity, TLDCLoginRequest request) {
        //微信登陆
        loginWithWechat(activity, request);
    }
}
