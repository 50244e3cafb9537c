/*
 * Runs the album end to end against the backend with one signed-in user. The own album page starts
 * with one row. Clicking its first tile, then answering the picture selector's callback with two
 * small files, uploads them: two rows show, the backend lists two entries, and each stored object
 * holds its file's bytes. A long click on the second picture, confirmed with the dialog's positive
 * button, deletes it, leaving one row and the first entry. A second user then opens the first
 * user's album and sees one row whose second slot is invisible.
 */
package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.AlbumActivity;
import zyxd.ycm.live.ui.activity.AlbumOwnActivity;

/** The album: two pictures go up on one's own album page, one is deleted, and another user's album page shows the rest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000071");
    }

    @After
    public void tearDown() {
        me.stop();
    }

    @Test
    public void uploadTwoDeleteOneAndAnotherUserSeesTheRest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage access is granted before the album page opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AlbumOwnActivity page = Robolectric.buildActivity(AlbumOwnActivity.class).setup().get();
        LinearLayout rows = page.findViewById(R.id.albumContainer);
        // The page loads first; one row here means only the add tile is shown.
        SignedInBackend.await(() -> rows.getChildCount() == 1);
        SignedInBackend.readyToPick();
        // The first slot of the only row is the add tile.
        rows.getChildAt(0).findViewById(R.id.albumOne).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        List<byte[]> pictures = new ArrayList<>();
        // Each file's content is its own name, so each uploaded object can be compared byte for
        // byte with its file.
        for (String name : new String[]{"one", "two"}) {
            File file = new File(app.getCacheDir(), name + ".png");
            byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
            Files.write(file.toPath(), bytes);
            pictures.add(bytes);
            LocalMedia media = new LocalMedia();
            media.setRealPath(file.getPath());
            picked.add(media);
        }
        // Answers the selector as though both files had been picked.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // the add tile and two pictures: two rows
        SignedInBackend.await(() -> rows.getChildCount() == 2);
        List<String> album = me.backend.album(me.userId);
        assertEquals(2, album.size());
        for (int i = 0; i < 2; i++) {
            // Objects are stored under client/album/img/ with the user id and the album entry
            // joined by an underscore.
            assertArrayEquals(pictures.get(i), me.backend.object("client/album/img/" + me.userId + "_" + album.get(i)));
        }

        // Row 0 holds the add tile and the first picture, so row 1's first slot is the second
        // picture; a long click asks to delete it.
        rows.getChildAt(1).findViewById(R.id.albumOne).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInBackend.await(() -> rows.getChildCount() == 1);
        // Only the first entry remains after deleting the second.
        assertEquals(album.subList(0, 1), me.backend.album(me.userId));

        // Saved before signInAs, so the album opened below belongs to the first user.
        long mine = me.userId;
        me.signInAs("13800000072");
        Intent open = new Intent(app, AlbumActivity.class);
        // The owner's id, passed in the userId extra.
        open.putExtra("userId", mine);
        AlbumActivity other = Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
        LinearLayout shown = other.findViewById(R.id.albumContainer);
        SignedInBackend.await(() -> shown.getChildCount() == 1);
        assertEquals(1, shown.getChildCount());
        // The one remaining picture fills the first slot, so the row's second slot is invisible.
        assertEquals(View.INVISIBLE, shown.getChildAt(0).findViewById(R.id.albumTwo).getVisibility());
    }
}
