/*
 * Checks how vendor push set-up follows the device brand. BRAND and MANUFACTURER are overwritten
 * per test and restored afterwards. On an Honor device with a cached login, launching
 * SplashActivity stores the Honor token and business id 42440 in AppConfig. IM's offline push
 * config stays empty until ImLoginManager.loginIm runs, after which it holds that token and id. An
 * unknown brand leaves the push id empty and the business id 0. Setup clears the stored push
 * values, logs IM out and nulls IM's push config, so each test starts from nothing.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.push.sdk.HonorInstanceId;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.config2.AppConfig;
import app.config2.UserConfig;
import backend.SignedInBackend;
import videocall.ImLoginManager;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.SplashActivity;

/** Vendor push at start: the brand picks the vendor, its token is kept and reaches IM's offline push config. */
@RunWith(RobolectricTestRunner.class)
public class PushOfflineAgentTest {
    /**
     * Real device values, saved so tearDown can undo onDevice.
     */
    private String brand;
    private String manufacturer;

    @Before
    public void setUp() {
        brand = Build.BRAND;
        manufacturer = Build.MANUFACTURER;
        AppConfig.INSTANCE.setShowStartAgreement(true);
        AppConfig.INSTANCE.setSplashUrl("");
        AppConfig.INSTANCE.setOffLinePushId("");
        AppConfig.INSTANCE.setOffLinePushBid(0L);
        UserConfig.INSTANCE.setLoginState(false);
        V2TIMManager.getInstance().logout(null);
        // Drops any push config IM kept from an earlier test, so imPushConfigField reads null
        // until something sets it again.
        ReflectionHelpers.setField(V2TIMManager.getOfflinePushManager(), "config", null);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        CacheData.INSTANCE.setLogin(false);
    }

    /**
     * Makes the device report name as both its brand and its manufacturer.
     */
    private static void onDevice(String name) {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", name);
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", name);
    }

    /**
     * Reads one field of IM's private push config by reflection, or null while no config object
     * exists.
     */
    private static Object imPushConfigField(String name) {
        V2TIMOfflinePushManager manager = V2TIMManager.getOfflinePushManager();
        Object config = ReflectionHelpers.getField(manager, "config");
        return config == null ? null : ReflectionHelpers.getField(config, name);
    }

    @Test
    public void aSignedInHonorPhoneRegistersAtStartAndTheTokenReachesImOnceLoggedIn() throws Exception {
        onDevice("HONOR");
        // A cached login for user 2048 with its signature, set before the splash page starts.
        CacheData.INSTANCE.setLogin(true);
        CacheData.INSTANCE.setMUserId(2048L);
        CacheData.INSTANCE.setMSig("sig-2048");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class)).setup();
        // The token arrives asynchronously, so wait until a push id is stored, then run anything
        // posted to the main looper.
        SignedInBackend.await(() -> !TextUtils.isEmpty(AppConfig.INSTANCE.getOffLinePushId()));
        shadowOf(Looper.getMainLooper()).idle();

        String token = HonorInstanceId.getInstance(app).getPushToken();
        // The stored push id is the very token the Honor SDK reports.
        assertEquals(token, AppConfig.INSTANCE.getOffLinePushId());
        assertEquals(42440L, AppConfig.INSTANCE.getOffLinePushBid());
        // IM is not logged in yet at start, so it refused the token.
        assertNull(imPushConfigField("token"));

        // Logging in to IM now passes the stored token and business id on to its push config.
        ImLoginManager.loginIm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, imPushConfigField("token"));
        assertEquals(42440L, imPushConfigField("businessID"));
    }

    @Test
    public void anUnknownBrandSetsUpNoVendor() {
        onDevice("acme");
        // initPush is called directly, with no splash page and no login.
        PushOfflineAgent.getInstance().initPush(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppConfig.INSTANCE.getOffLinePushId());
        assertEquals(0L, AppConfig.INSTANCE.getOffLinePushBid());
    }
}
