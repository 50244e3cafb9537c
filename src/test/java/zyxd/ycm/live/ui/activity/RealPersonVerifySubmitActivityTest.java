package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.SignedInBackend;
import zyxd.ycm.live.R;
import zyxd.ycm.live.data.CacheData;

/** Submitting the verification photo: it is uploaded to the store, a refused comparison shows its reason, a passed one returns to the centre. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealPersonVerifySubmitActivityTest {
    /**
     * Stays null if the test fails before creating it, hence the null check at 735.
     */
    private SignedInBackend signedIn;

    @After
    public void tearDown() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void photoIsUploadedAndSubmitted() throws Exception {
        signedIn = new SignedInBackend("13800000037");
        Application app = RuntimeEnvironment.getApplication();
        CacheData.INSTANCE.setMAvatarReview(signedIn.backend.baseUrl() + "yikuo/client/head/img/me.png");
        File photo = new File(app.getCacheDir(), "verify_test.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8x8 bitmap compressed to JPEG at quality 90 gives a small image file that can be
            // decoded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent start = new Intent(app, RealPersonVerifySubmitActivity.class)
                .putExtra("fromActivity", "VerifyCentreActivity")
                .putExtra("verifyPhotoPathLocal", photo.getAbsolutePath());
        RealPersonVerifySubmitActivity page = Robolectric.buildActivity(RealPersonVerifySubmitActivity.class, start).setup().get();

        String prefix = "client/head/img/" + signedIn.userId + "_";
        // The upload starts on its own when the page opens; no tap is needed before this toast.
        SignedInBackend.await(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored key must start with client/head/img/<userId>_ and end in ".png".
        assertTrue(signedIn.backend.objectKeys().stream().anyMatch(k -> k.startsWith(prefix) && k.endsWith(".png")));

        // Only the next uploadUserAuthData call fails, with code 1 and this message, so the second
        // tap at 762 goes through.
        signedIn.backend.failNext("uploadUserAuthData", 1, "当前头像与认证照片不是同一人");
        page.findViewById(R.id.sure_verify_button).performClick();
        TextView warning = page.findViewById(R.id.txt_verify_warning);
        SignedInBackend.await(() -> warning.getText().length() > 0);
        assertEquals("当前头像与认证照片不是同一人", warning.getText().toString());

        page.findViewById(R.id.sure_verify_button).performClick();
        SignedInBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(VerifyCentreActivity.class.getName(), back.getComponent().getClassName());
        // Masking tests only the CLEAR_TOP bit, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
