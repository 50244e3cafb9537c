/*
 * Holds only plain static fields and no methods, so every read and write goes straight to a field,
 * and nothing checks ranges or resets values. Each field starts at its Java default (false, 0 or
 * null) unless given a value here, and a restarted process sees these initial values again.
 */
package app.config2;

/**
 * Process-wide mutable state (lost with the process): call, page and profile flags that screens and
 * managers share. The three String constants are the preference keys of AppConfig2's persisted values.
 */
public class AppConfig3 {
    /**
     * Only the key strings live here; changing one leaves values already saved under the old key
     * unread.
     */
    public static final String USER_IM_SIG = "user_im_sig";
    public static final String USER_LEVEL = "user_level";
    public static final String AVATAR_LEVEL = "user_avatar_level";

    // start-up and session
    /** The splash page goes on only while this is true. */
    public static boolean answerFinish = true;
    public static boolean sessionInitialized;
    public static boolean isImInit;
    public static boolean isForeground;
    public static boolean isLowEndDevice;
    public static int loginType;
    /**
     * Starts as an empty string rather than null, as defaultPageTag does, while tagUserId and
     * targetUserId start null, so code that dereferences those two must check for null.
     */
    public static String networkConfigText = "";
    public static long serverTimestamp;
    public static long timestamp;
    public static boolean openChatFromNotify;
    public static boolean openHomeFromNotify;
    public static String defaultPageTag = "";
    public static String tagUserId;
    public static String targetUserId;

    // calls
    public static boolean answerPageOpen;
    public static boolean callComing;
    public static boolean callFlag;
    public static String callFlowTag = "";
    /**
     * The call ints start at 0, so 0 is what readers see before any call sets them.
     */
    public static int callMode;
    public static int callPageType;
    public static int callSource;
    public static String callingUserId;
    public static int callEndAmount;
    public static int callFeeParam;
    public static int hangUpType;
    public static long incomeUserId;
    /**
     * Boxed Long started at 0L, so unboxing reads 0 until it is set; assigning null would make any
     * unboxing read throw NullPointerException.
     */
    public static Long payerUserId = 0L;
    /**
     * These two start true, unlike the other call booleans, which start false.
     */
    public static boolean callNoticeEnabled = true;
    public static boolean incomingCallNotifyEnabled = true;
    public static boolean inCallPage;
    public static boolean isCallPageActive;
    public static boolean isCalling;
    public static boolean isInCall;
    public static boolean isOnCallPage;
    public static boolean isFloatWindow;
    public static boolean isCameraClosed;

    // chat, push, voice
    public static boolean isInChatPage;
    public static boolean isOnChatPage;
    /**
     * The only flag of this group that starts true.
     */
    public static boolean conversationPushEnabled = true;
    public static boolean showPushInterval;
    public static boolean isVoicePlaying;
    public static boolean voicePlaying;
    public static boolean isPaying;

    // user settings and profile
    public static int helloState;
    public static int authState;
    public static int locationState;
    public static long authHello;
    public static long showLocation;
    public static long showIpLocation;
    public static long hideLev;
    public static long superWomanSwitch;
    public static long wechatInOff;
    public static long userInfoB1;
    public static boolean superUser;
    public static boolean syncHelloMsg;
    public static boolean fromMyVerify;
    public static boolean profileRewardUnfinished;
    public static int cancelHideStatus;
    public static boolean hasAccosted;
    public static long accostCount;
    public static long heartInterval;
    public static long dynamicConfigValue;
    public static long personaDynamicExtra;
    public static boolean showDynamicEnergyTag;
    public static int personaY;
    public static boolean daSanFlag;
    public static boolean paiFlag;

    // page flags and counters (names follow the fields of the responses they are copied from)
    public static boolean configFlagC, configFlagH0, configFlagI0, configFlagK, configFlagLowerF, configFlagLowerG,
            configFlagLowerX, configFlagP, configFlagQ, configFlagR0, configFlagT;
    /**
     * The int and long groups start at 0; the int fields hold at most Integer.MAX_VALUE, so larger
     * values belong in the long fields.
     */
    public static int configValueB, configValueLowerN, configValueLowerO, configValueM0;
    public static long configValueL, configValueLowerM, configValueO0, configValueP0;
}
