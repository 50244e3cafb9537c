/*
 * Exercises the like button of the dynamic adapter against a signed-in test backend: a successful
 * like marks the dynamic liked and raises its like count from 4 to 5, and a later request the
 * backend is told to fail leaves both values as they were.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.SignedInBackend;

/** Liking and unliking a dynamic from a user's list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonaDynamicAdapterTest {
    private SignedInBackend session;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        session = new SignedInBackend("13800000003");
        activity = SignedInBackend.screen();
    }

    @After
    public void tearDown() {
        // Stops the session after each test so no backend state carries into the next one.
        session.stop();
    }

    @Test
    public void likeCountsUp_failedLikeLeavesTheRow() {
        TLDCPersonaDynamicRespond first = new TLDCPersonaDynamicRespond();
        first.setA("301");
        first.setL("Ann");
        first.setH("4");
        TLDCPersonaDynamicRespond second = new TLDCPersonaDynamicRespond();
        second.setA("302");
        List<TLDCPersonaDynamicRespond> rows = new ArrayList<>(List.of(first, second));
        RecyclerView list = new RecyclerView(activity);
        PersonaDynamicAdapter adapter = new PersonaDynamicAdapter(activity, null, list, rows, 4);
        PersonaDynamicAdapter.Holder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        TextView like = holder.itemView.findViewById(R.id.dynamicItemLike);

        like.performClick();
        // The like request completes asynchronously, so the test polls the liked flag before
        // checking it.
        SignedInBackend.await(first::getN);
        assertTrue(first.getN());
        assertEquals("5", first.getH());
        // Binding again shows the new state: the label reads 已赞 with the updated count.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("已赞 5", like.getText().toString());

        session.backend.failNext("getlikeDynamic", 1, "busy");
        like.performClick();
        // A failed request leaves nothing on the row to wait for, so the test waits on the
        // backend's recorded call count instead.
        SignedInBackend.await(() -> session.backend.calls().size() >= 4);
        assertTrue(first.getN());
        assertEquals("5", first.getH());
    }
}
