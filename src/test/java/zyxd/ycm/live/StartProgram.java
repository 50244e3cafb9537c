package zyxd.ycm.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.bdxunyou.yikuo.R;

import app.config2.CommonUtil;
import backend.BackendStandIn;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.SplashActivity;

/**
 * The start command of the README: Robolectric creates App (the manifest's application), the backend stand-in
 * answers on a local port that the base URL setting names, and SplashActivity starts from the launcher intent.
 * It prints what a person sees: the start agreement, then, once accepted, the login page.
 *     mvn -B -ntp -Dkotlin.compiler.daemon=false test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            CommonUtil.setBaseUrl(app, backend.baseUrl());
            RetrofitHelper.INSTANCE.reset();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(app, SplashActivity.class);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

            Dialog agreement = ShadowDialog.getLatestDialog();
            assertNotNull("the start agreement", agreement);
            TextView content = agreement.findViewById(R.id.loginAgreementContent);
            System.out.println("[start] agreement: " + content.getText());
            agreement.findViewById(R.id.loginAgreementConfirm).performClick();

            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
            LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("[start] accepted; now showing " + login.getClass().getSimpleName()
                    + "; backend calls: " + backend.calls());
        } finally {
            backend.stop();
        }
    }
}
