package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.RequestCallback;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.ycm.live.mvp.presenter.FindPresenter;

/** Edit profile, avatar: a picture picked on the edit page goes up through the OSS SDK and comes back as the own avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditMyInfoAvatarTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000051");
    }

    @After
    public void tearDown() {
        me.stop();
    }

    @Test
    public void pickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "picked.png");
        byte[] bytes = "picture bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        // Granted before the tap, because picking a picture reads external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        EditMyInfoActivity page = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        // Tapping before a listener is attached would do nothing, so the test waits for one.
        SignedInBackend.await(() -> page.findViewById(R.id.editIconLayout).hasOnClickListeners());
        SignedInBackend.readyToPick();
        page.findViewById(R.id.editIconLayout).performClick();
        // Runs posted main-thread work so the selector is configured before its result listener is
        // called at 74.
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery hands back the picked picture.
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(picture.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // Calls the selector's registered listener directly, which is where a gallery result would
        // arrive.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        // The upload and the profile update finish off the test thread, so the test polls until
        // the user record's "l" field is set.
        SignedInBackend.await(() -> me.backend.user(me.userId).get("l") != null);

        // the full address: the bucket address of the getOss answer, then the uploaded key
        String address = (String) me.backend.user(me.userId).get("l");
        String bucket = me.backend.baseUrl() + BackendStandIn.BUCKET + "/";
        // Math.min keeps substring in range when the address is shorter than the bucket prefix.
        // For example, with a 40-character bucket and a 30-character address, substring(30) gives
        // "", and the assertion below then reports the address instead of throwing.
        String avatar = address.substring(Math.min(bucket.length(), address.length()));
        // The key must be client/head/img/<userId>_<digits>.png, for example
        // "client/head/img/7_123.png" for user 7.
        assertTrue(address, address.startsWith(bucket) && avatar.matches("client/head/img/" + me.userId + "_\\d+\\.png"));
        assertArrayEquals(bytes, me.backend.object(avatar));
        // Reading the address over HTTP shows that the URL is served, not only stored.
        try (InputStream served = new URL(address).openStream()) {
            assertArrayEquals(bytes, served.readAllBytes());
        }

        // A one-element array lets the anonymous callback hand its result back out.
        TLDCPersonaRespond[] persona = {null};
        // onFail is left empty, so a failure leaves persona[0] null and the wait at 98 never sees
        // it set.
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
        assertEquals(address, persona[0].getL());
    }
}
