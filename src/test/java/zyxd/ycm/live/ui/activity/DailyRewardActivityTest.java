/*
 * Seeds the backend's replies for requestTask and sendTaskReward. It then calls the web page's
 * JavaScript bridge method applyRewardsPoints by reflection and follows the started intent to
 * DailyRewardActivity. The page must show the sign-in row with the seeded gold text and list the
 * single seeded task by its title. Clicking the task's button must send sendTaskReward and show a
 * dialog with the seeded reward amount.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.SignedInBackend;
import zyxd.ycm.live.web.MyWebPage;

/** The task centre a web page opens (applyRewardsPoints): sign-in row and tasks from the backend, a claimed reward. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyRewardActivityTest {
    private SignedInBackend signedIn;

    @After
    public void tearDown() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void webPageOpensTheCentreAndAClaimReachesTheBackend() throws Exception {
        signedIn = new SignedInBackend("13800000031");
        // Reply for requestTask. The sign-in map's goldText is what daily_sign_gold must show, and
        // the one task under singleTasks.tasks gives the title the first row must show.
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("a", true);
        sign.put("c", 2);
        sign.put("goldText", "+10 金币");
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("b", "完善资料");
        task.put("d", "1:20");
        task.put("g", 1);
        task.put("m", "领取");
        task.put("taskId", 7);
        Map<String, Object> tasks = new LinkedHashMap<>();
        tasks.put("b", sign);
        tasks.put("singleTasks", Collections.singletonMap("tasks", Arrays.asList(task)));
        signedIn.backend.set("requestTask", tasks);
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("b", "金币");
        reward.put("c", 20);
        // Reply for sendTaskReward. The 20 in the inner map is the number the reward dialog's
        // rewardBagGold2 must show.
        signedIn.backend.set("sendTaskReward", Collections.singletonMap("b", reward));

        Intent web = new Intent(RuntimeEnvironment.getApplication(), MyWebPage.class).putExtra("myWebUrl", "http://127.0.0.1:1/task.html");
        MyWebPage webPage = Robolectric.buildActivity(MyWebPage.class, web).setup().get();
        // Only the JavaScript interface registered under "android" is used. Calling its
        // applyRewardsPoints method stands in for a page script calling
        // android.applyRewardsPoints().
        Object bridge = shadowOf(SignedInBackend.findWebView(webPage.getWindow().getDecorView())).getJavascriptInterface("android");
        bridge.getClass().getMethod("applyRewardsPoints").invoke(bridge);
        // The intent may be recorded after the bridge call returns. The wait peeks without
        // consuming, and the next line pops it.
        SignedInBackend.await(() -> shadowOf(webPage).peekNextStartedActivity() != null);
        Intent next = shadowOf(webPage).getNextStartedActivity();
        assertEquals(DailyRewardActivity.class.getName(), next.getComponent().getClassName());

        DailyRewardActivity page = Robolectric.buildActivity(DailyRewardActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(R.id.rvCheckInTask);
        // One child in the task list means the requestTask reply has been bound, so the sign-in
        // and row checks can follow.
        SignedInBackend.await(() -> list.getChildCount() == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llRewardSignItem).getVisibility());
        assertEquals("+10 金币", ((TextView) page.findViewById(R.id.daily_sign_gold)).getText().toString());
        assertEquals("完善资料", ((TextView) list.getChildAt(0).findViewById(R.id.reward_task_title)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rewardTaskDoTv).performClick();
        // Both the sendTaskReward call and a shown dialog must be present before the dialog's
        // amount is read.
        SignedInBackend.await(() -> signedIn.backend.calls().contains("sendTaskReward") && ShadowDialog.getLatestDialog() != null);
        assertTrue(signedIn.backend.calls().contains("sendTaskReward"));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("20", ((TextView) shown.findViewById(R.id.rewardBagGold2)).getText().toString());
    }
}
