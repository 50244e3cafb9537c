package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zyxd.ycm.live.data.CacheData;

/**
 * The coin recharge page (MFGT.gotoEtcActivity on low balance, a push naming "rechargePage"), in its plainest
 * form: it shows the coins one has for calls; no purchase is made here.
 */
public class RechargeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("充值");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView coins = new TextView(this);
        coins.setText("可用金币：" + CacheData.INSTANCE.getUsefulCallCoins());
        root.addView(coins);
        setContentView(root);
    }
}
