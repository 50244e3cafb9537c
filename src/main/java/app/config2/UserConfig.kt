/*
 * Holds user settings as delegated properties, each bound to a key and a default at declaration.
 * The three page and notification strings go through PrefsDelegate's SharedPreferences store, and
 * the rest go through PrefDelegate.
 */
package app.config2

object UserConfig {
    var timestamp: Long by PrefDelegate("timestamp", 0L)

    /**
     * The explicit <Long> makes the literal 0 a Long default.
     */
    var mUserId by PrefDelegate<Long>("user_id", 0)

    var mSex by PrefDelegate("sex", 0)

    var inviteInfo by PrefDelegate("inviteInfo", "")

    var reRunKey by PrefDelegate("reRunKey", "")

    var channelKey by PrefDelegate("channelKey", "")

    var appOnFrontPage by PrefsDelegate<String>("appOnFrontPage", "")

    var appOnBackGroundPage by
        PrefsDelegate<String>("appOnBackGroundPage", "")

    var notifyCallingInfo by
        PrefsDelegate<String>("notifyCallingInfo", "")

    var loginState by PrefDelegate("loginState", false)

    var forbidSendGift by PrefDelegate("forbidSendGift", false)

    /** The message-notification switch (AppConfig.isOpenMsgNotify), as AppUtil reads it. */
    fun isOpenMsgNotify2(): Boolean = AppConfig.isOpenMsgNotify


}
