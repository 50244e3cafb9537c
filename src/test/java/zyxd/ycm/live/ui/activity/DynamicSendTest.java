/*
 * Exercises publishing through the screens. openOwnPage goes from a home screen through
 * PersonaHomeHelper.openMyDynamic to DynamicSelfActivity. openSend clicks that page's publish icon
 * and builds the SendActivity it started for a result. Pictures are supplied by calling the
 * selector's result listener with files written to the cache directory. SendActivity's result is
 * then handed back to the page by hand. A fresh DynamicSelfPageData fetch checks the text and the
 * two uploaded picture keys. setUp grants storage read and write permissions before any page
 * opens.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ui.PersonaHomeHelper;
import backend.SignedInBackend;

/**
 * Publishing from one's dynamics page (opened from one's home page): its publish button opens SendActivity for a result; two pictures picked and
 * a text go up (the pictures first, in order, then the dynamic); back on the page the new dynamic is listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicSendTest {
    private SignedInBackend session;
    private Application app;

    @Before
    public void setUp() throws Exception {
        session = new SignedInBackend("13800000091");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** One's dynamics page, as the dynamics area of one's own home page opens it. */
    private DynamicSelfActivity openOwnPage() {
        AppCompatActivity home = SignedInBackend.screen();
        new PersonaHomeHelper().openMyDynamic(0);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DynamicSelfActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DynamicSelfActivity.class, started).setup().get();
    }

    private SendActivity openSend(DynamicSelfActivity own) {
        own.findViewById(R.id.dynamicSelfPublishIv).performClick();
        ShadowActivity.IntentForResult started = shadowOf(own).getNextStartedActivityForResult();
        // The page asks for request code 100; the result replayed later carries result code 101.
        assertEquals(100, started.requestCode);
        return Robolectric.buildActivity(SendActivity.class, started.intent).setup().get();
    }

    @Test
    public void twoPicturesAndTextArePublishedAndListed() throws Exception {
        DynamicSelfActivity own = openOwnPage();
        SendActivity send = openSend(own);
        SignedInBackend.readyToPick();
        send.findViewById(R.id.sendPick).performClick();
        // Lets the pick click finish on the main looper so the selector config holds the result
        // listener that is called next.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"hill", "flower"}) {
            File file = new File(app.getCacheDir(), name + ".png");
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            // Path and real path both point at the written file, whose bytes are just its name.
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            picked.add(media);
        }
        // Delivers both files in this order, as the picker would after a two-picture pick.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        shadowOf(Looper.getMainLooper()).idle();
        // Two of the nine pictures the counter allows.
        assertEquals("2/9", ((TextView) send.findViewById(R.id.sendPicCount)).getText().toString());

        ((EditText) send.findViewById(R.id.sendContent)).setText("周末的山和花");
        send.findViewById(R.id.sendPublish).performClick();
        // Publishing runs asynchronously; the wait ends when SendActivity starts finishing.
        SignedInBackend.await(send::isFinishing);
        assertTrue(send.isFinishing());
        assertEquals(101, shadowOf(send).getResultCode());
        // The result Intent carries sendtype 2, and the own page receives that Intent below.
        assertEquals(2, shadowOf(send).getResultIntent().getIntExtra("sendtype", 0));

        // Robolectric does not pass results between separately built activities, so the result
        // code and Intent are delivered to the own page by hand.
        shadowOf(own).receiveResult(new Intent(own, SendActivity.class), 101, shadowOf(send).getResultIntent());
        RecyclerView list = own.findViewById(R.id.dynamicSelfRecycler);
        SignedInBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        List<TLDCPersonaDynamicRespond> seen = new ArrayList<>();
        DynamicSelfPageData page = new DynamicSelfPageData();
        page.setCallback((rows, more) -> seen.addAll(rows));
        page.getRefresh(session.userId);
        SignedInBackend.await(() -> !seen.isEmpty());
        assertEquals("周末的山和花", seen.get(0).getC());
        List<String> keys = seen.get(0).getD();
        assertEquals(2, keys.size());
        // Each stored key is this folder and the user id, then a number and ".png".
        String prefix = "client/dynamic/img/" + session.userId + "_";
        for (String key : keys) {
            assertTrue(key, key.startsWith(prefix));
            // object(key) returns the stored upload; non-null means the file itself went up, not
            // only its key.
            assertNotNull(key, session.backend.object(key));
        }
        // picture names are the upload times: the first picked went up first
        long first = Long.parseLong(keys.get(0).substring(prefix.length()).replace(".png", ""));
        // For example, prefix + "5.png" parses to 5; any other text after the prefix would make
        // parseLong throw.
        long second = Long.parseLong(keys.get(1).substring(prefix.length()).replace(".png", ""));
        assertTrue(first < second);
    }

    @Test
    public void withoutPicturesNothingIsPublished() {
        DynamicSelfActivity own = openOwnPage();
        SendActivity send = openSend(own);
        ((EditText) send.findViewById(R.id.sendContent)).setText("只有字");
        send.findViewById(R.id.sendPublish).performClick();
        // Runs pending main-looper work so the toast and anything else the click posted have
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请添加图片", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        // With no pictures, publishing stops before any image upload request is made.
        assertFalse(session.backend.calls().contains("sendDynamicImg"));
    }
}
