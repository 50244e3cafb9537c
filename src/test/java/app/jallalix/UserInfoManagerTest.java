package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.RequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.SignedInBackend;
import zyxd.ycm.live.mvp.presenter.FindPresenter;

/** Edit profile: a new avatar saved from the edit page comes back with one's own profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoManagerTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000031");
    }

    @After
    public void tearDown() {
        me.stop();
    }

    @Test
    public void savedAvatarComesBack() {
        AppCompatActivity page = SignedInBackend.screen();
        boolean[] saved = {false};
        UserInfoManager.getInstance().saveIcon(page, "c", "client/head/img/1_a.png", -1, () -> saved[0] = true);
        SignedInBackend.await(() -> saved[0]);
        assertFalse(UserInfoManager.getInstance().dirty);

        TLDCPersonaRespond[] persona = {null};
        new FindPresenter().fetchPersona(new TLDCPersonaRequest(me.userId, me.userId), new RequestCallback() {
            @Override
            public void onFail(String msg, int code, int extra) {
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int extra) {
                persona[0] = (TLDCPersonaRespond) obj;
            }
        });
        SignedInBackend.await(() -> persona[0] != null);
        assertEquals("client/head/img/1_a.png", persona[0].getL());
    }
}
