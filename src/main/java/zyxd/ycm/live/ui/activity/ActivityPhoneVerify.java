package zyxd.ycm.live.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import zyxd.ycm.live.R;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;

/**
 * 手机号验证 (VerifyNavigator status 1): shows whether a phone number is bound (the one stored at
 * phone login) and which.
 */
public class ActivityPhoneVerify extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_verify_state;
    }

    @Override
    public void initView() {
        findViewById(R.id.verifyStateBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.verifyStateTitle)).setText("手机号验证");
        String phone = CacheData.INSTANCE.getUserPhoneNumber();
        ((TextView) findViewById(R.id.verifyStateText)).setText(TextUtils.isEmpty(phone) ? "未验证" : "已验证：" + phone);
    }

    @Override
    public void initData() {
    }

    @Override
    public void start() {
    }
}
