package call.mic;

/** Process-wide call/voice-room flags that gate starting or showing a call. */
public class CallState {
    /** The user holds a mic seat in a voice chat room. */
    public static boolean isOnMic;
    /** Another call holds the line: new invitations are not shown. */
    public static boolean isBusy;
    /** Quick-match pushes are ignored. */
    public static boolean quickMatchDisabled;
}
