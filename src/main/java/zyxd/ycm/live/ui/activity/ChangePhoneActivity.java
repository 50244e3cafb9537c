/*
 * Changing the phone number takes two steps. requestCode calls ApiCalls.getTelCode directly and
 * reports only by toast. submit goes through DailyRewardPresenter, which answers through the
 * RealPersonVerifyView methods of this class. Only setContactDetailsSuccess, the loading pair and
 * showError do work; the other two callbacks stay empty.
 */
package zyxd.ycm.live.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCChangeContactData;
import com.jaltavel.baselibrary.bean.TLDCPhoneCodeRequest;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2;
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds;

import app.config2.CommonUtil;
import app.config2.ToastUtil;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import contract.RealPersonVerifyView;
import dialog.LoadingDialog;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.DailyRewardPresenter;

/**
 * 更换手机号: the code is sent to the new number (getTelCode), then the new number is saved as the user's phone
 * through the contact-details request, the only request of the app that carries it, with the code typed.
 * The account page asks the settings again when this page closes.
 */
public class ChangePhoneActivity extends BaseActivity implements RealPersonVerifyView {
    private EditText phoneInput;
    private EditText codeInput;
    /**
     * The field holds the number as it was at submit. Editing the input while the request runs
     * does not change what gets cached.
     */
    private String phone = "";
    /**
     * The presenter is attached in initView. Its results come back through the
     * RealPersonVerifyView methods below.
     */
    private final DailyRewardPresenter presenter = new DailyRewardPresenter();

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_change_phone;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
        phoneInput = findViewById(R.id.changePhoneInput);
        codeInput = findViewById(R.id.changePhoneCodeInput);
        findViewById(R.id.changePhoneGetCode).setOnClickListener(v -> requestCode());
        findViewById(R.id.changePhoneSubmit).setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
    }

    @Override
    public void start() {
    }

    private void requestCode() {
        String number = CommonUtil.getText(phoneInput);
        if (TextUtils.isEmpty(number)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        // The shared LoadingDialog is dismissed on both outcomes, even though this method shows
        // none itself.
        ApiCalls.getTelCode(new TLDCPhoneCodeRequest(number), new RequestCallbackAdapter() {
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

    private void submit() {
        phone = CommonUtil.getText(phoneInput);
        String code = CommonUtil.getText(codeInput);
        // Both inputs must be non-empty. The code is not matched to an earlier getTelCode here; it
        // is only passed on to the server.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入手机号和验证码");
            return;
        }
        // The arguments are the cached user id, an empty second field, the new number and the
        // typed code, in that order.
        presenter.setContactMethod(this, new TLDCChangeContactData(CacheData.INSTANCE.getMUserId(), "", phone, code));
    }

    @Override
    public void setContactDetailsSuccess(int code, String msg) {
        // The cached phone changes only after the server accepts. A failure reaches showError and
        // leaves the cache as it was.
        CacheData.INSTANCE.setSetPhoneNumber(phone);
        ToastUtil.show("更换成功");
        finish();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(int code, int msgCode, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * This stays empty because this page never sends a task-reward request.
     */
    @Override
    public void sendTaskRewardSuccess(TLDCTaskInfoResponds info) {
    }

    /**
     * This stays empty because this page never sends auth data.
     */
    @Override
    public void uploadUserAuthDataSuccess(int code, String msg, TLDCRefreshHello2 data) {
    }
}
