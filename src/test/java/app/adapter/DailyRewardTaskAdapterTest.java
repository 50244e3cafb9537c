/*
 * Checks the daily reward task rows: three tasks are bound into a RecyclerView hosted by a real
 * activity, the reward label and button text each status yields are asserted, then a tap on the
 * first row's button must reach the item child click listener with its position.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCTaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.ActivityManager2;
import zyxd.ycm.live.data.CacheData;

/** The task rows of the daily reward page: reward label, button by status, and the claim tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyRewardTaskAdapterTest {

    /**
     * Builds a task with a fixed title; only the reward string (setD), the status (setG) and the
     * button text (setM) vary between rows.
     */
    private static TLDCTaskInfo task(String reward, int status, String button) {
        TLDCTaskInfo t = new TLDCTaskInfo();
        t.setB("任务");
        t.setD(reward);
        t.setG(status);
        t.setM(button);
        return t;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowRewardAndButtonByStatus_claimTapReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager2.init(app);
        CacheData.INSTANCE.setMSex(1);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DailyRewardTaskAdapter adapter = new DailyRewardTaskAdapter(new ArrayList<>(Arrays.asList(
                task("4:20", 1, "领取"), task("1:50", 2, null), task("bad", 0, null))));
        List<String> taps = new ArrayList<>();
        // Records each child tap as its position plus which view was hit, so the final assert can
        // tell the button from any other child.
        adapter.setOnItemChildClickListener((a, v, position) ->
                taps.add(position + (v.getId() == R.id.rewardTaskDoTv ? " button" : " title")));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Runs pending main-thread work so the list is laid out and
        // findViewHolderForAdapterPosition returns holders.
        shadowOf(Looper.getMainLooper()).idle();

        // A reward of "4:20" is expected as "+20 钻石" and "1:50" as "+50 金币": the number before the
        // colon picks the unit, the one after is the amount.
        assertEquals("+20 钻石", text(list, 0, R.id.reward_task_gold));
        assertEquals("领取", text(list, 0, R.id.rewardTaskDoTv));
        assertEquals("+50 金币", text(list, 1, R.id.reward_task_gold));
        assertEquals(app.getString(R.string.daily_reward_finish), text(list, 1, R.id.rewardTaskDoTv));
        // A reward string with no colon, "bad", hides the reward label, and status 0 with no
        // button text shows the daily_get_gold string.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.reward_task_gold).getVisibility());
        assertEquals(app.getString(R.string.daily_get_gold), text(list, 2, R.id.rewardTaskDoTv));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rewardTaskDoTv).performClick();
        assertEquals(Arrays.asList("0 button"), taps);
    }
}
