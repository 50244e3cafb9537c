package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zyxd.ycm.live.data.CacheData;

/**
 * The change-phone page of account settings, in its plainest form: it shows the number bound now (no request
 * of the app changes it; the account page asks the settings again when this page closes).
 */
public class ChangePhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("更换手机号");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView current = new TextView(this);
        current.setText("当前手机号：" + CacheData.INSTANCE.getSetPhoneNumber());
        root.addView(current);
        setContentView(root);
    }
}
