package zyxd.ycm.live.page;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bdxunyou.yikuo.R;

import app.config2.AppConfig;
import app.config2.ToastUtil;

/** Turns teen mode off when the password entered equals youngModelKey. */
public class YoungModeClosePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdxunyou_activity_young_model);
        TextView tips = findViewById(R.id.youngModelTips);
        EditText pwd = findViewById(R.id.youngModelPwd);
        tips.setText("青少年模式已开启，输入密码关闭");
        findViewById(R.id.youngModelConfirm).setOnClickListener(v -> {
            if (pwd.getText().toString().equals(AppConfig.INSTANCE.getYoungModelKey())) {
                AppConfig.INSTANCE.setYoungModelKey("");
                ToastUtil.show("青少年模式已关闭");
                finish();
            } else {
                pwd.setText("");
                tips.setText("密码错误，请重新输入");
            }
        });
    }
}
