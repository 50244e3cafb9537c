package zyxd.ycm.live.page;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bdxunyou.yikuo.R;

import app.config2.AppConfig;
import app.config2.ToastUtil;

/**
 * Turns teen mode on: a 4-digit password entered twice (the first entry waits in youngModelTempKey)
 * becomes youngModelKey. With the mode already on, the page says so and the button goes to the close page.
 */
public class YoungModelPage extends AppCompatActivity {
    private TextView tips;
    private EditText pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdxunyou_activity_young_model);
        tips = findViewById(R.id.youngModelTips);
        pwd = findViewById(R.id.youngModelPwd);
        AppConfig.INSTANCE.setYoungModelTempKey("");
        if (!AppConfig.INSTANCE.getYoungModelKey().isEmpty()) {
            tips.setText("青少年模式已开启");
            pwd.setVisibility(android.view.View.GONE);
            findViewById(R.id.youngModelConfirm).setOnClickListener(v -> {
                startActivity(new android.content.Intent(this, YoungModeClosePage.class));
                finish();
            });
            return;
        }
        tips.setText("设置密码，开启青少年模式");
        findViewById(R.id.youngModelConfirm).setOnClickListener(v -> onConfirm());
    }

    private void onConfirm() {
        String input = pwd.getText().toString();
        if (input.length() != 4) {
            ToastUtil.show("请输入4位数字密码");
            return;
        }
        pwd.setText("");
        String first = AppConfig.INSTANCE.getYoungModelTempKey();
        if (first.isEmpty()) {
            AppConfig.INSTANCE.setYoungModelTempKey(input);
            tips.setText("请再次输入密码");
            return;
        }
        AppConfig.INSTANCE.setYoungModelTempKey("");
        if (!first.equals(input)) {
            tips.setText("两次密码不一致，请重新设置");
            return;
        }
        AppConfig.INSTANCE.setYoungModelKey(input);
        ToastUtil.show("青少年模式已开启");
        finish();
    }
}
