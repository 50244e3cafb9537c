/*
 * Carries the fields of one call action and names the string keys of its signalling payload. Other
 * code copies an action through clone, which gives each copy its own invited list while
 * Object.clone copies the remaining fields as they are.
 */
package zyxd.ycm.live.imlib.base;

import java.util.ArrayList;
import java.util.List;

/**
 * One call action sent over IM signalling (invite, cancel, accept, reject, hang up, line busy,
 * gifts in the call), and the keys of the signalling payload that SignallingData carries.
 */
public class XCallModel implements Cloneable {
    /**
     * These key names match the JSON names of SignallingData and its DataInfo, so code that reads
     * or writes the payload by key agrees with the Gson mapping.
     */
    public static final String KEY_VERSION = "version";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_BUSINESS_ID = "businessID";
    public static final String KEY_DATA = "data";
    public static final String KEY_CMD = "cmd";
    public static final String KEY_USERIDS = "userIDs";
    public static final String KEY_ROOM_ID = "roomID";
    public static final String KEY_MESSAGE = "message";
    public static final String SIGNALING_EXTRA_KEY_CALL_TYPE = "call_type";
    public static final String SIGNALING_EXTRA_KEY_ROOM_ID = "room_id";
    public static final String SIGNALING_EXTRA_KEY_LINE_BUSY = "line_busy";
    public static final String SIGNALING_EXTRA_KEY_CALL_END = "call_end";
    public static final String SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL = "switch_to_audio_call";

    public int version;
    public int action;
    public String callId;
    public int roomId;
    public String strroomId;
    public String groupId;
    /**
     * Starts empty rather than null, but clone still copes with a null list.
     */
    public List<String> invitedList = new ArrayList<>();
    public int callType;
    public int duration;
    public int timeout;
    public String businessID;
    public int gameType;
    public String videoGift;

    @Override
    public Object clone() {
        try {
            XCallModel copy = (XCallModel) super.clone();
            // Copying the list means adding invitees to a copy leaves the original untouched;
            // super.clone alone would share one list between both.
            copy.invitedList = invitedList == null ? null : new ArrayList<>(invitedList);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable, so it surfaces as an error
            // instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
