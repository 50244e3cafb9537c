/*
 * Signs a user in with a phone number and an SMS code. The get-code view sends the typed number to
 * LoginByPhoneManager.getTelCode and shows a toast with the outcome. The login button checks both
 * fields, then passes the number, the code and the login type to LoginPageManager.startLogin. That
 * call's request callback hands the built request to LoginPresenter.login. The phone number is
 * cached in CacheData only when that login succeeds.
 */
package zyxd.ycm.live.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPhoneCodeRequest;

import app.config2.CommonUtil;
import app.config2.ToastUtil;
import app.request.RequestCallbackAdapter;
import app.ui.LoginPageManager;
import dialog.LoadingDialog;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.LoginPresenter;

/**
 * Phone login: the code is sent to the number typed in, and the number with that code signs in through the
 * login page's request and LoginPresenter, which keeps the account and routes by its user tag (home or registration).
 */
public class LoginByPhoneActivity extends BaseActivity {
    /** Login type of a phone number with an SMS code. */
    private static final int LOGIN_TYPE_PHONE = 1;

    private EditText phoneInput;
    private EditText codeInput;
    /**
     * Created with the page and kept in a final field, so every login attempt on this page goes
     * through the same presenter.
     */
    private final LoginPresenter presenter = new LoginPresenter();

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_login_by_phone_layout;
    }

    @Override
    public void initView() {
        phoneInput = findViewById(R.id.loginPhoneInput);
        codeInput = findViewById(R.id.loginCodeInput);
        findViewById(R.id.loginGetCodeTv).setOnClickListener(v -> requestCode());
        findViewById(R.id.loginPhoneBtn).setOnClickListener(v -> login());
    }

    @Override
    public void initData() {
    }

    @Override
    public void start() {
    }

    private void requestCode() {
        String phone = CommonUtil.getText(phoneInput);
        // An empty number stops here with a prompt, and no code request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        // Both outcomes dismiss the shared LoadingDialog instance before showing a toast; a
        // failure shows the server's message as it is.
        LoginByPhoneManager.getInstance().getTelCode(new TLDCPhoneCodeRequest(phone), new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int type) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show("验证码已发送");
            }

            @Override
            public void onFail(String msg, int code, int type) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(msg);
            }
        });
    }

    private void login() {
        String phone = CommonUtil.getText(phoneInput);
        String code = CommonUtil.getText(codeInput);
        // Both fields must be non-empty. TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入手机号和验证码");
            return;
        }
        // 0L and "" fill startLogin's remaining arguments for this phone login. The lambda
        // receives the request that LoginPageManager builds and passes it to the presenter with
        // the same login type.
        new LoginPageManager(this).startLogin(this, LOGIN_TYPE_PHONE, code, phone, 0L, "",
                request -> presenter.login(this, request, LOGIN_TYPE_PHONE, new RequestCallbackAdapter() {
                    @Override
                    public void onFail(String msg, int requestCode, int type) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccess(Object data, String msg, int requestCode, int type) {
                        // The number is recorded only after a successful login, so a failed
                        // attempt leaves the cached phone number unchanged.
                        CacheData.INSTANCE.setUserPhoneNumber(phone);
                    }
                }));
    }
}
