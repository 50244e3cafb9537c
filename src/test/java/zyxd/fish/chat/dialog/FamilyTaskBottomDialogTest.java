/*
 * Opens FamilyChatActivity for family 7 against the backend started by
 * SignedInBackend.startForApp, hands it a FamilyTaskInfo with two tasks, and checks the
 * FamilyTaskBottomDialog fragment it shows: the daily rank text, the list's two rows and what the
 * second row's go button opens. tearDown closes the activity when a test built it and stops the
 * backend.
 */
package zyxd.fish.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.FamilyTaskInfo;
import com.jaltavel.baselibrary.bean.TLDCTaskInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.config2.ActivityManager2;
import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.fish.chat.ui.FamilyChatActivity;

/** The family chat's task sheet lists the family's tasks; a task's "go" opens the task's page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FamilyTaskBottomDialogTest {
    private BackendStandIn backend;
    /**
     * Null until a test builds the activity, hence the null check in tearDown.
     */
    private ActivityController<FamilyChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = SignedInBackend.startForApp();
        ActivityManager2.finishAll();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
    }

    /**
     * Builds one task: setB holds the title, and every task uses jump type 51 with its link, with
     * which go opens the link in a web page.
     */
    private static TLDCTaskInfo task(String title, String link) {
        TLDCTaskInfo task = new TLDCTaskInfo();
        task.setB(title);
        task.setJumpType(51);
        task.setJumpLink(link);
        return task;
    }

    @Test
    public void sheetListsTwoTasksAndGoOpensTheTasksPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyChatActivity.class)
                .putExtra("familyId", 7L).putExtra("groupId", "@TGS#family7");
        controller = Robolectric.buildActivity(FamilyChatActivity.class, intent).setup();
        FamilyChatActivity chat = controller.get();

        FamilyTaskInfo info = new FamilyTaskInfo();
        info.setFamilyRankDay(5);
        info.setFamilyTasks(Arrays.asList(task("Sign in", "http://127.0.0.1:1/sign"),
                task("Send a gift", "http://127.0.0.1:1/gift")));
        // showTasks shows the sheet; idling lets the fragment transaction run before the fragment
        // is looked up.
        chat.showTasks(info);
        shadowOf(Looper.getMainLooper()).idle();

        FamilyTaskBottomDialog sheet = (FamilyTaskBottomDialog)
                chat.getSupportFragmentManager().findFragmentByTag("FamilyTaskBottomDialog");
        assertNotNull(sheet);
        View root = sheet.requireView();
        TextView dailyRank = root.findViewById(R.id.daily_rank_layout).findViewById(R.id.tv_prestige_rank_value);
        // The rank text is the family_rank string formatted with "5", the value from
        // setFamilyRankDay(5).
        assertEquals(String.format(chat.getString(R.string.family_rank), "5"), dailyRank.getText().toString());
        RecyclerView list = root.findViewById(R.id.rv_family_task);
        assertEquals(2, list.getAdapter().getItemCount());
        // RecyclerView binds rows only during layout, so the list is measured 1080 wide and up to
        // 1920 tall and laid out before row 1 is looked up; without this the holder would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertNotNull(second);
        assertEquals("Send a gift", ((TextView) second.itemView.findViewById(R.id.tv_task_title)).getText().toString());

        // Go on the second row starts the task's page.
        second.itemView.findViewById(R.id.btn_goto).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertNotNull(opened);
        // The opened page receives the second task's link as myWebUrl.
        assertEquals("http://127.0.0.1:1/gift", opened.getStringExtra("myWebUrl"));
    }
}
