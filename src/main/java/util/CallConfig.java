package util;

/**
 * State of the one-to-one call that CallComing tracks between the call events of the IM
 * conversation: who is calling, whether it rings, and whether this side cancelled (1) or refused (1)
 * so that the matching notice is shown once (2 once shown).
 */
public class CallConfig {
    public static String callingUserId = "";
    public static boolean isRinging;
    public static boolean callBusy;
    public static boolean callConnected;
    public static boolean callMessageReceived;
    public static int callStatus;
    public static int selfCancelState;
    public static int selfRefuseState;
}
