package zyxd.ycm.live.ui.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config2.AppConfig2;
import app.jallalix.UserInfoManager;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.MyUserInfoInit;

/** The jobs the main screen starts: the own-info fetch on create, the IM login on resume. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainStartJobsTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000031");
        CacheData.INSTANCE.setMSig((String) me.backend.user(me.userId).get("sig"));
        // AppConfig2 reads the same "user_id" through prefs it keeps from the first test's application.
        AppConfig2.INSTANCE.setMUserId(me.userId);
        V2TIMManager.getInstance().logout(null);
    }

    @After
    public void tearDown() {
        me.stop();
    }

    @Test
    public void startFillsTheOwnProfileCacheFromTheServer() {
        boolean[] saved = {false};
        UserInfoManager.getInstance().saveIcon(SignedInBackend.screen(), "l", "avatar/me.png", 0, () -> saved[0] = true);
        SignedInBackend.await(() -> saved[0]);

        Robolectric.buildActivity(MainActivity.class).create();
        SignedInBackend.await(() -> MyUserInfoInit.getInstance().getInfo() != null
                && "avatar/me.png".equals(MyUserInfoInit.getInstance().getInfo().getL()));
        assertEquals("avatar/me.png", MyUserInfoInit.getInstance().getInfo().getL());
        assertEquals("avatar/me.png", CacheData.INSTANCE.getMAvatar());
    }

    @Test
    public void resumeLogsTheCachedUserIntoIm() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(String.valueOf(me.userId), V2TIMManager.getInstance().getLoginUser());
    }
}
