/*
 * A missing extra shows an empty input. Saving trims the text, so input of only whitespace counts
 * as empty and only shows a toast. Otherwise the current user id and the text go to
 * modifyUserInfo2.
 */
package zyxd.ycm.live.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCModifyUserInfo;

import app.config2.ToastUtil;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;

/**
 * 签名编辑: the signature from the "editSign" extra, edited and saved to the profile; the page
 * closes once the server took it.
 */
public class ActivitySignTrueLove extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_sign_true_love;
    }

    @Override
    public void initView() {
        EditText input = findViewById(R.id.signInput);
        String sign = getIntent().getStringExtra("editSign");
        input.setText(sign == null ? "" : sign);
        findViewById(R.id.signSave).setOnClickListener(v -> save(input.getText().toString().trim()));
    }

    private void save(String sign) {
        if (TextUtils.isEmpty(sign)) {
            ToastUtil.show("请输入签名");
            return;
        }
        ApiCalls.modifyUserInfo2(this, new TLDCModifyUserInfo(CacheData.INSTANCE.getMUserId(), sign), new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int extra) {
                // The adapter's own success handling runs before the page closes.
                super.onSuccess(data, msg, code, extra);
                // Only onSuccess is overridden, so the page closes only when the server accepted
                // the signature and otherwise stays open with the text.
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void start() {
    }
}
