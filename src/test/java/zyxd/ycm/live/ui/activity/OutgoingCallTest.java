package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.jallalix.SdkInitializer;
import zyxd.ycm.live.data.CacheData;

/** The outgoing call (pending: needs the knot): the call page has the engine invite the callee over IM signalling. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

    @Test
    public void theCallPageInvitesTheCallee() {
        Application app = RuntimeEnvironment.getApplication();
        CacheData.INSTANCE.setMUserId(1001L);
        CacheData.INSTANCE.setMSig("sig-1001");
        V2TIMManager.getInstance().login("1001", "sig-1001", null);
        SdkInitializer.INSTANCE.getImManager(app);
        List<String> invited = new ArrayList<>();
        V2TIMManager.getSignalingManager().addSignalingListener(new V2TIMSignalingListener() {
            @Override
            public void onReceiveNewInvitation(String id, String inviter, String group, List<String> invitees, String data) {
                invited.addAll(invitees);
            }
        });

        Intent out = new Intent(app, ActivityCall.class);
        out.putExtra("user_id", "1002");
        out.putExtra("video_type", 2);
        out.putExtra("order_id", "room-1");
        Robolectric.buildActivity(ActivityCall.class, out).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("1002"), invited);
    }
}
