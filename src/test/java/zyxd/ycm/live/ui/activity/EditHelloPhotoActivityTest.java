/*
 * Tests EditHelloPhotoActivity, the photo-greeting editor, opened from the Intent that
 * MFGT.gotoEditHelloPhotoAt starts. After the initial myHelloContentCfg load shows an empty list,
 * the add button opens the picker. The test then feeds the picker's result listener two small PNG
 * files written to the cache directory. The page uploads them and lists two greetings, each
 * holding the key of its stored object. Deleting the first row's photo leaves one greeting.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.adapter.HelloPhotoAdapter;
import backend.SignedInBackend;
import zyxd.ycm.live.utils.MFGT;

/** One's photo greetings, as MFGT.gotoEditHelloPhotoAt opens them: two picked photos go up and are listed; one is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditHelloPhotoActivityTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000063");
    }

    @After
    public void tearDown() {
        me.stop();
    }

    @Test
    public void twoPickedPhotosAreAddedAndOneDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before the page opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppCompatActivity screen = SignedInBackend.screen();
        MFGT.INSTANCE.gotoEditHelloPhotoAt(screen);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        EditHelloPhotoActivity page = Robolectric.buildActivity(EditHelloPhotoActivity.class, opened).setup().get();
        SignedInBackend.await(() -> me.backend.calls().contains("myHelloContentCfg"));
        RecyclerView list = page.findViewById(R.id.editHelloPhotoList);
        assertEquals(0, list.getAdapter().getItemCount());

        SignedInBackend.readyToPick();
        page.findViewById(R.id.editHelloPhotoAdd).performClick();
        // Lets the add click finish on the main looper so the selector's result listener is in
        // place before it is called.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"hi1", "hi2"}) {
            File file = new File(app.getCacheDir(), name + ".png");
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            // Only the real path is set, pointing at the written file.
            media.setRealPath(file.getPath());
            picked.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // Two rows appear only once both photos have been uploaded and added.
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(2, list.getAdapter().getItemCount());
        HelloPhotoAdapter adapter = (HelloPhotoAdapter) list.getAdapter();
        // each greeting is the key of its uploaded photo
        assertNotNull(me.backend.object(adapter.getItem(0).getC()));
        assertNotNull(me.backend.object(adapter.getItem(1).getC()));

        // Measured and laid out by hand at a phone-sized frame, so child views exist for
        // getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The delete icon on the first row removes that greeting, leaving the other.
        list.getChildAt(0).findViewById(R.id.helloPhotoDel).performClick();
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
