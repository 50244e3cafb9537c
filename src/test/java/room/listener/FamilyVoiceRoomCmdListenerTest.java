/*
 * Starts FamilyVoiceRoomActivity for room 77 as user 1002 and feeds custom command messages
 * straight into FamilyVoiceRoomCmdListener.onRecvCustomCmdMsg, then checks the seat, the mic
 * switch and whether the room finishes. The second argument selects the command: with the payloads
 * used here, 2 sets a mic mute, 3 clears this user's seat and 4 finishes the room when it names
 * this user. Every payload names a user id, and only commands naming 1002 change this room.
 */
package room.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.AppContextStore;
import zyxd.ycm.av.ui.room.FamilyVoiceRoomActivity;
import zyxd.ycm.live.data.CacheData;

/** The family voice room on the TRTC stand-in and the admin commands that reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FamilyVoiceRoomCmdListenerTest {
    private FamilyVoiceRoomActivity room;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        // 1002 is the id the payloads below target; commands naming any other id must leave the
        // room as it is.
        CacheData.INSTANCE.setMUserId(1002);
        CacheData.INSTANCE.setMSig("sig");
        Intent intent = new Intent(app, FamilyVoiceRoomActivity.class).putExtra("roomId", 77L);
        room = Robolectric.buildActivity(FamilyVoiceRoomActivity.class, intent).setup().get();
        // Idling lets entering the room finish before the title is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void entersTheRoomAndAnAdminMutesThisUsersMic() {
        assertEquals("已进入房间", ((TextView) room.findViewById(R.id.roomTitle)).getText().toString());
        // Seat 1 is given to this user by hand so the commands find the user on a seat, first
        // unmuted.
        FamilyVoiceRoomActivity.MicSeat seat = room.getMicSeats().get(1);
        seat.setUserId(1002);
        seat.setUserInfo(new FamilyVoiceRoomActivity.MicUser(false));
        FamilyVoiceRoomCmdListener listener = new FamilyVoiceRoomCmdListener(room);
        // An admin mute naming 1002 marks the seat's user as muted and checks the room's mic
        // switch.
        listener.onRecvCustomCmdMsg("1", 2, 1, "{\"userId\":1002,\"isAdminOpt\":true,\"isMicMuted\":true}".getBytes());
        assertTrue(seat.getUserInfo().isMicMuted());
        assertTrue(room.getViewBinding().getMicSwitch().isChecked());
        // Command 3 naming 1002 empties the seat: its user id goes back to 0.
        listener.onRecvCustomCmdMsg("1", 3, 2, "{\"userId\":1002}".getBytes());
        assertEquals(0L, seat.getUserId());
    }

    @Test
    public void kickedOutLeavesTheRoom_otherUsersAndBadPayloadsDoNot() {
        FamilyVoiceRoomCmdListener listener = new FamilyVoiceRoomCmdListener(room);
        // A kick naming 2000 and a payload that is not JSON must both leave the room open; the bad
        // payload must not throw.
        listener.onRecvCustomCmdMsg("1", 4, 1, "{\"userId\":2000}".getBytes());
        listener.onRecvCustomCmdMsg("1", 4, 2, "not json".getBytes());
        assertTrue(!room.isFinishing());
        // Only the kick naming 1002 finishes the activity.
        listener.onRecvCustomCmdMsg("1", 4, 3, "{\"userId\":1002}".getBytes());
        assertTrue(room.isFinishing());
    }
}
