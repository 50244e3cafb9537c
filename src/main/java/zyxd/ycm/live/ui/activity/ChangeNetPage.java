package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config2.CommonUtil;
import app.config2.ToastUtil;
import zyxd.ycm.live.http.RetrofitHelper;

/**
 * The network-line page of the login screen: shows the server line in use and drops it on "switch",
 * so the next request resolves the line again (as AdvertiseDomainManager.reset does before it asks).
 */
public class ChangeNetPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView current = new TextView(this);
        current.setText("当前线路：" + CommonUtil.getBaseUrl());
        Button change = new Button(this);
        change.setText("切换线路");
        change.setOnClickListener(v -> {
            CommonUtil.setBaseUrl(this, null);
            CommonUtil.setServerType(-1);
            RetrofitHelper.INSTANCE.reset();
            ToastUtil.show("已切换，请重新登录");
            finish();
        });
        root.addView(current);
        root.addView(change);
        setContentView(root);
    }
}
