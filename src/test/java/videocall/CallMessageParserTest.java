/*
 * Calls CallMessageParser.parseInvitation on invitation payload strings and reads the result from
 * the UserProfile fields it fills: avatar holds the command, sex the call type, signature the
 * receiver, startTime the call_end value and endTime the start time from the nested data. The
 * tests cover the new nested format, the old flat format with and without call_end, and the inputs
 * that give null.
 */
package videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An incoming invitation's payload as VideoCallManager hands it to the parser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallMessageParserTest {

    @Test
    public void newFormatGivesCommandTypeReceiverAndTimes() {
        // In the new format data is a JSON object written as an escaped string; its cmd,
        // startCallTime and first userIDs entry give the command, endTime and receiver.
        String data = "{\"businessID\":\"av_call\",\"call_type\":2,\"call_end\":0,"
                + "\"data\":\"{\\\"cmd\\\":\\\"videoCall\\\",\\\"startCallTime\\\":1700000000000,\\\"userIDs\\\":[\\\"1002\\\"]}\"}";
        UserProfile p = CallMessageParser.parseInvitation(data, "1001");
        assertEquals("videoCall", p.getAvatar());
        assertEquals(2, p.getSex());
        assertEquals("1002", p.getSignature());
        // call_end (none: not a hang-up) and the caller's clock when the call was placed
        assertEquals(0, p.getStartTime());
        assertEquals(1700000000000L, p.getEndTime());
    }

    @Test
    public void oldFormatTakesReceiverFromRoomId() {
        // The old format has no data: the command is videoCall and the receiver is the part of
        // str_room_id after the underscore, so "room_1001" gives "1001".
        UserProfile p = CallMessageParser.parseInvitation(
                "{\"businessID\":\"av_call\",\"call_type\":1,\"str_room_id\":\"room_1001\"}", "1001");
        assertEquals("videoCall", p.getAvatar());
        assertEquals(1, p.getSex());
        assertEquals("1001", p.getSignature());
    }

    @Test
    public void oldFormatWithCallEndIsHangUp() {
        // A non-zero call_end makes the command hangup, and its value lands in startTime: 12 gives
        // 12.
        UserProfile p = CallMessageParser.parseInvitation("{\"businessID\":\"av_call\",\"call_end\":12}", "1001");
        assertEquals("hangup", p.getAvatar());
        assertEquals(12, p.getStartTime());
    }

    @Test
    public void otherBusinessBadRoomIdOrEmptyGiveNull() {
        // A businessID other than av_call, a room id with no underscore and an empty string each
        // give null instead of a profile.
        assertNull(CallMessageParser.parseInvitation("{\"businessID\":\"gift\"}", "1"));
        assertNull(CallMessageParser.parseInvitation("{\"businessID\":\"av_call\",\"str_room_id\":\"1001\"}", "1"));
        assertNull(CallMessageParser.parseInvitation("", "1"));
    }
}
