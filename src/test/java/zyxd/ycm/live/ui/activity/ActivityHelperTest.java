/*
 * Checks the activity assistant page that lists system notices received over IM. Notices are built
 * as `SystemNotice` custom messages and fed through `CustomMessageHandler.dispatch`. The page is
 * always opened the way the app links to it, through `MFGT`, and idled so its list loads. The test
 * checks the empty placeholder first, then two notices in arrival order.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.widget.IRecyclerView;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.config2.ActivityManager2;
import app.message.CustomMessageHandler;
import zyxd.ycm.live.utils.MFGT;

/** The activity assistant: system notices that arrive over IM are listed on the page the system-notice link opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityHelperTest {

    /**
     * Wraps `content` in a SystemNotice JSON with a fixed timestamp and one link span over
     * characters 0–2. The content is pasted in unescaped, so a quote in it would break the JSON.
     */
    private static V2TIMMessage notice(String content) {
        String json = "{\"type\":\"SystemNotice\",\"body\":{\"content\":\"" + content + "\",\"timeStamp\":1686907127,"
                + "\"contentHrefList\":[{\"start\":0,\"end\":2,\"page\":3,\"url\":\"\"}]}}";
        return new V2TIMMessage(new Message(new CustomElement(json.getBytes())));
    }

    private static ActivityHelper openFromSystemNoticeLink() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Opens the page the way the app does, from any activity through `MFGT`, and builds it
        // from the recorded intent.
        MFGT.INSTANCE.gotoSystemNoticeActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityHelper page = Robolectric.buildActivity(ActivityHelper.class, intent).setup().get();
        // Idles 400 ms of main-looper time, so the page's delayed list loading finishes before the
        // caller looks at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return page;
    }

    /**
     * Depth-first search for a TextView whose text equals `text`; views that are neither text nor
     * group never match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void emptyStateThenTheReceivedNotices() {
        // The activity manager is initialised before the page opens.
        ActivityManager2.init(RuntimeEnvironment.getApplication());
        IRecyclerView emptyList = openFromSystemNoticeLink().findViewById(R.id.mIRecyclerView);
        // With no notices the placeholder shows "暂无数据" and the list has no items.
        assertEquals(View.VISIBLE, emptyList.getPlaceholderView().getVisibility());
        assertTrue(shows(emptyList.getPlaceholderView(), "暂无数据"));
        assertEquals(0, emptyList.getRecyclerView().getAdapter().getItemCount());

        // Both notices go through the same dispatcher as real IM messages. The page opened
        // afterwards must list them.
        CustomMessageHandler.INSTANCE.dispatch(notice("活动一开始了"));
        CustomMessageHandler.INSTANCE.dispatch(notice("活动二开始了"));
        IRecyclerView list = openFromSystemNoticeLink().findViewById(R.id.mIRecyclerView);
        assertEquals(View.GONE, list.getPlaceholderView().getVisibility());
        RecyclerView rows = list.getRecyclerView();
        assertEquals(2, rows.getAdapter().getItemCount());
        // Position 1 holds the second notice dispatched, so the list keeps arrival order.
        TextView second = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.system_msg_text);
        assertEquals("活动二开始了", second.getText().toString());
    }
}
