package zyxd.ycm.live.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.jaltavel.baselibrary.bean.TLDCAliSdkRequest;

import app.config2.AppConfig;
import app.config2.CommonUtil;
import app.config2.ToastUtil;
import app.jallalix.VerifyNavigator;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import zyxd.ycm.live.R;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;

/**
 * 实名认证 (VerifyNavigator status 2): shows the cached real-name state (1 = verified); the name and ID number go
 * to the server (ApiCalls.submitAliYunAuth), whose certify id the face verification (ZIMFacade) then checks. After
 * registration its back leads on to the main screen.
 */
public class RealNameVerifyActivity extends BaseActivity {
    private TextView stateText;

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_verify_state;
    }

    @Override
    public void initView() {
        findViewById(R.id.verifyStateBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.verifyStateTitle)).setText("实名认证");
        stateText = findViewById(R.id.verifyStateText);
        stateText.setText(CacheData.INSTANCE.getRealNameVerifyState() == 1 ? "已认证" : "未认证");
        findViewById(R.id.verifyStateSubmit).setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
    }

    @Override
    public void start() {
    }

    /**
     * A woman who has just registered (signed in, not yet at home) came here from the avatar page, which VerifyNavigator
     * finished: back leads on to the main screen (status 6), as a known user's login does. Anyone else goes back.
     */
    @Override
    public void onBackPressed() {
        if (CacheData.INSTANCE.isLogin() && !AppConfig.INSTANCE.isLogonHome()) {
            AppConfig.INSTANCE.setLogonHome(true);
            VerifyNavigator.navigateByVerifyStatus(this, 6, true);
            return;
        }
        super.onBackPressed();
    }

    private void submit() {
        String name = CommonUtil.getText((EditText) findViewById(R.id.verifyStateName));
        String idNumber = CommonUtil.getText((EditText) findViewById(R.id.verifyStateIdNumber));
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
            ToastUtil.show("请输入姓名和身份证号");
            return;
        }
        TLDCAliSdkRequest request = new TLDCAliSdkRequest(CacheData.INSTANCE.getMUserId(), name, idNumber);
        ApiCalls.submitAliYunAuth(request, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int type) {
                ToastUtil.show(msg);
                verifyFace(String.valueOf(data));
            }

            @Override
            public void onFail(String msg, int code, int type) {
                ToastUtil.show(msg);
            }
        });
    }

    private void verifyFace(String certifyId) {
        ZIMFacadeBuilder.create(this).verify(certifyId, true, response -> {
            stateText.setText(response.code == ZIMResponse.SUCCESS ? "已认证" : "未认证：" + response.msg);
            return true;
        });
    }
}
