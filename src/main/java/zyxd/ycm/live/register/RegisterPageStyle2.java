package zyxd.ycm.live.register;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bdxunyou.yikuo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config2.CommonUtil;
import app.config2.ToastUtil;
import app.jallalix.OccupationCatalog;
import app.register.RegisterFormState;
import app.ui.InviteCodeHelper;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.view.BirthdayPickerDialog;

/**
 * Register form of a new account: sex, nickname, birthday, occupation and invite code. Submitting uploads the
 * profile through InviteCodeHelper, which then opens the avatar page.
 */
public class RegisterPageStyle2 extends BaseActivity {
    private EditText nickInput;
    private TextView birthdayTv;
    private TextView jobTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_register_style2_layout;
    }

    @Override
    public void initView() {
        nickInput = findViewById(R.id.registerNickInput);
        birthdayTv = findViewById(R.id.registerBirthdayTv);
        jobTv = findViewById(R.id.registerJobTv);
        findViewById(R.id.registerSexWoman).setOnClickListener(v -> chooseSex(0));
        findViewById(R.id.registerSexMan).setOnClickListener(v -> chooseSex(1));
        birthdayTv.setOnClickListener(v -> new BirthdayPickerDialog().showBirthdayPicker(this,
                CommonUtil.getText(birthdayTv), birthdayTv::setText));
        jobTv.setOnClickListener(v -> chooseOccupation());
        findViewById(R.id.registerSubmitBtn).setOnClickListener(v -> submit());
        InviteCodeHelper.getInstance().initInviteViews(this);
    }

    @Override
    public void initData() {
        chooseSex(CacheData.INSTANCE.getMSex());
    }

    @Override
    public void start() {
    }

    private void chooseSex(int sex) {
        RegisterFormState.sex = sex;
        CacheData.INSTANCE.setMSex(sex);
        findViewById(R.id.registerSexWoman).setSelected(sex == 0);
        findViewById(R.id.registerSexMan).setSelected(sex == 1);
    }

    private void chooseOccupation() {
        Map<String, List<String>> catalog = OccupationCatalog.getInstance().getCategoryMap();
        String[] categories = catalog.keySet().toArray(new String[0]);
        new AlertDialog.Builder(this).setItems(categories, (d, i) -> {
            String[] jobs = new ArrayList<>(catalog.get(categories[i])).toArray(new String[0]);
            new AlertDialog.Builder(this).setItems(jobs, (d2, j) -> jobTv.setText(jobs[j])).show();
        }).show();
    }

    private void submit() {
        String nickname = CommonUtil.getText(nickInput);
        String birthday = CommonUtil.getText(birthdayTv);
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.show("请输入昵称");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            ToastUtil.show("请选择生日");
            return;
        }
        CacheData.INSTANCE.setMNick(nickname);
        CacheData.INSTANCE.setMAge(birthday);
        InviteCodeHelper.getInstance().submitPerfectInfo(this, nickname, birthday, false);
    }
}
