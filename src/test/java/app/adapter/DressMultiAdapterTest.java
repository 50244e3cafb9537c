/*
 * Checks the dress-up adapter: three items loaded with list type 1 give view type 1 for a normal
 * row and 1000 for the last, empty item, and two type-1 holders created and bound by hand show the
 * name, the in-use tag and the subtitle.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltavel.baselibrary.bean.TLDCMyDressInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.config2.AppContextStore;

/** The dress-up list: each row bound by the provider of the list's type, the footer row by its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DressMultiAdapterTest {

    @Test
    public void rowsShowNameStatusAndExpiryAndTheFooterHasItsOwnType() {
        // The row's placeholder reads the user's sex from the preferences App points at its context.
        AppContextStore.Companion.setContext(RuntimeEnvironment.getApplication());
        List<TLDCMyDressInfoData> data = new ArrayList<>();
        data.add(new TLDCMyDressInfoData("a.png", "Bubble A", true, 2, "", -1L));
        data.add(new TLDCMyDressInfoData("b.png", "Bubble B", false, 0, "Sign in 7 days", 0L));
        // An empty item at the end is expected to get the footer view type 1000 rather than the
        // list type.
        data.add(new TLDCMyDressInfoData("", "", false, -1, "", 0L));
        DressMultiAdapter adapter = new DressMultiAdapter(data, 1);
        adapter.setList(data);

        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(1000, adapter.getItemViewType(2));

        // The parent carries an AppCompat theme so the row layouts inflate under it.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
        BaseViewHolder inUse = adapter.createViewHolder(parent, 1);
        adapter.bindViewHolder(inUse, 0);
        assertEquals("Bubble A", ((TextView) inUse.getView(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, inUse.getView(R.id.usingTag).getVisibility());
        // An in-use item with -1 in its last field is expected to read 永久 rather than its empty
        // text.
        assertEquals("永久", ((TextView) inUse.getView(R.id.tvSubName)).getText().toString());

        BaseViewHolder notOwned = adapter.createViewHolder(parent, 1);
        adapter.bindViewHolder(notOwned, 1);
        // A not-in-use row keeps the tag INVISIBLE, not GONE, and shows its given text "Sign in 7
        // days" as the subtitle.
        assertEquals(View.INVISIBLE, notOwned.getView(R.id.usingTag).getVisibility());
        assertEquals("Sign in 7 days", ((TextView) notOwned.getView(R.id.tvSubName)).getText().toString());
    }
}
