package app.jallalix;

import android.app.Activity;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCAddBlack;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.config2.AppConfig3;
import app.config2.CommonUtil;
import app.config2.ProfileNavigator;
import app.config2.ToastUtil;
import dialog.CommonDialog;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import zyxd.ycm.live.http.RetrofitHelper;

/**
 * Actions on another user from the home page and the dynamics page: pat/strike (拍一拍/搭讪) and the
 * "more" sheet with blacklist and report.
 */
public class PersonaActionDialog {

    /**
     * Sends count pats/strikes to userId from the page of type source. On success that many uses come off
     * the count the pages show and the callback hears 1; a refused or failed request shows the message and
     * the callback hears 0.
     */
    public void showAction(Activity activity, long userId, int count, int source, CallbackInt callback) {
        if (activity == null || userId <= 0) {
            return;
        }
        TLDCAccostRequest request = new TLDCAccostRequest(CommonUtil.getCurrentUserId(), userId, count, source);
        send(RetrofitHelper.INSTANCE.service().interact(request), ok -> {
            if (ok && AppConfig3.configValueP0 > 0) {
                AppConfig3.configValueP0 = Math.max(0, AppConfig3.configValueP0 - count);
            }
            if (callback != null) callback.onBack(ok ? 1 : 0);
        });
    }

    public void show(Activity activity, long userId, int count, int source, CallbackInt callback) {
        showAction(activity, userId, count, source, callback);
    }

    /**
     * The "more" sheet of a user's home page: add to / take off the blacklist (getY() != 0 = on it) and
     * report. The blacklist request toggles on the server; the shown state follows its answer.
     */
    public void toggleBlacklist(Activity activity, long userId, TLDCPersonaRespond persona) {
        if (activity == null || activity.isFinishing() || persona == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setContentView(R.layout.bdxunyou_action_sheet_dialog)
                .fromBottom()
                .fullWidth()
                .setCancelable(true)
                .build();
        TextView black = dialog.findViewById(R.id.actionFirst);
        TextView report = dialog.findViewById(R.id.actionSecond);
        black.setText(persona.getY() == 0 ? "拉黑" : "取消拉黑");
        report.setText("举报");
        black.setOnClickListener(v -> {
            dialog.dismiss();
            TLDCAddBlack request = new TLDCAddBlack(CommonUtil.getCurrentUserId(), userId);
            send(RetrofitHelper.INSTANCE.service().addBlackList(request), ok -> {
                if (!ok) return;
                persona.setY(persona.getY() == 0 ? 1 : 0);
                ToastUtil.show(persona.getY() == 0 ? "已取消拉黑" : "已拉黑");
            });
        });
        report.setOnClickListener(v -> {
            dialog.dismiss();
            ProfileNavigator.openUserPage(activity, userId, 1, null);
        });
        dialog.findViewById(R.id.dialogCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Code 0 is done; any other code or a network error shows its message. */
    private static void send(Observable<TLDCHttpResult<Object>> call, Consumer<Boolean> done) {
        call.compose(SchedulerUtils.INSTANCE.ioToMain()).subscribe(result -> {
            boolean ok = result.getCode() == 0;
            if (!ok) ToastUtil.show(result.getMsg());
            done.accept(ok);
        }, error -> {
            ToastUtil.show("网络异常，请稍后重试");
            done.accept(false);
        });
    }
}
