package zyxd.ycm.live.ui.activity;

import android.widget.TextView;

import zyxd.ycm.live.R;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;

/**
 * 实名认证 (VerifyNavigator status 2): shows the cached real-name state (1 = verified).
 */
public class RealNameVerifyActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_verify_state;
    }

    @Override
    public void initView() {
        findViewById(R.id.verifyStateBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.verifyStateTitle)).setText("实名认证");
        ((TextView) findViewById(R.id.verifyStateText))
                .setText(CacheData.INSTANCE.getRealNameVerifyState() == 1 ? "已认证" : "未认证");
    }

    @Override
    public void initData() {
    }

    @Override
    public void start() {
    }
}
