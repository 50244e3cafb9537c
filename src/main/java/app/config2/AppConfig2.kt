/*
 * Gathers app-wide settings, user data and cached values as properties of one singleton, each
 * delegated to PrefDelegate with a key string and a default value. Reading or assigning a property
 * goes through its delegate, so callers use plain property syntax and never handle the keys. The
 * key string passed to PrefDelegate identifies each entry, not the Kotlin property name, and in
 * several places the two differ. Properties declared val can only be read through this object,
 * while var ones can also be assigned. As a Kotlin object it is created once, on first access, and
 * all its delegates are created with it.
 */
package app.config2

/**
 * AppPreference
 */
object AppConfig2 {

    var familyTaskEntranceClickIds: String by PrefDelegate("familyTaskEntranceClickIds", "")
    var qualityGoddessUrl: String by PrefDelegate("qualityGoddessUrl", "")
    var incomeUrl: String by PrefDelegate("incomeUrl", "")
    var freeVideoTime: Int by PrefDelegate("freeVideoTime", 0)
    var freeVideoGold: Int by PrefDelegate("freeVideoGold", 0)
    var FateAngelSwitch: Int by PrefDelegate("FateAngelSwitch", 0)
    /**
     * Unlike the other Int switches near it, which default to 0, this one defaults to 1.
     */
    var inviteSwitch: Int by PrefDelegate("inviteSwitch", 1)        //邀请开关

    /**
     * The key is "oss_path", not the property name: renaming the property keeps the key, while
     * editing the string points the property at a different entry.
     */
    var mOssPath: String by PrefDelegate("oss_path", "")
    var timestamp: Long by PrefDelegate("timestamp", 0L)
    var mUserId: Long by PrefDelegate("user_id", 0L)
    var mSex: Int by PrefDelegate("sex", 0)
    var mRole: Int by PrefDelegate("role", 0)


    var isMixVideo: Boolean by PrefDelegate("isMixVideo", true)
    var numberData: String by PrefDelegate("numberData", "")//登入界面手机号数据缓存
    var showSetRemindDialog: Boolean by PrefDelegate("showSetRemindDialog", false)
    /**
     * The key comes from a constant in AppConfig3, so changing that constant changes which entry
     * this property reads and writes.
     */
    var mSig: String by PrefDelegate(AppConfig3.USER_IM_SIG, "")
    var mVoiceSig: String by PrefDelegate("mVoiceSig", "")
    var mAvatar: String by PrefDelegate("user_avatar", "")
    var mNick: String by PrefDelegate("user_nick", "")

    /**
     * Both level keys are constants in AppConfig3, like the key for mSig above.
     */
    var mUserLv: Int by PrefDelegate(AppConfig3.USER_LEVEL, 0)
    var mUserAvatarLv: Int by PrefDelegate(AppConfig3.AVATAR_LEVEL, 0)

    var checkCheatSwitch: Boolean by PrefDelegate("checkCheatSwitch", false)

    /**查看聊天发送图片时的按下tag*/
    var chat_img_tag: String by PrefDelegate("chat_img_tag", "1")

    /**周榜*/
    var weekBean: String by PrefDelegate("weekBean", "")
    var verifyType: Int by PrefDelegate("verifyType", -1)
    var rgTime: Long by PrefDelegate("rgTime", 0L)
    var myDeviceData: String by PrefDelegate("myDeviceData", "")
    var oaidByUmData: String by PrefDelegate("oaidByUmData", "")
    var titleBarHeight: Int by PrefDelegate("titleBarHeight", 0)
    var stateBarHeight: Int by PrefDelegate("stateBarHeight", 0)
    var screenHeight: Int by PrefDelegate("screenHeight", 0)
    var screenWidth: Int by PrefDelegate("screenWidth", 0)
    var screenVisibilityHeight: Int by PrefDelegate("screenVisibilityHeight", 0)

    /**设置运营商选择的开关，默认总开关是开的*/
    var ydTokenSwitch: Boolean by PrefDelegate("ydTokenSwitch", true)
    /**
     * Declared val, so there is no setter here and isVip can only be read through this object; the
     * same holds for isSVip and inviteUrl below.
     */
    val isVip: Boolean by PrefDelegate("isVip", false)
    val isSVip: Boolean by PrefDelegate("isSVip", false)
    /**
     * The key is the upper-case "INVITEURL" and must be matched exactly by anything else that uses
     * this entry.
     */
    val inviteUrl: String by PrefDelegate("INVITEURL", "")
    var svipDisturbSwitch: Int by PrefDelegate("svipDisturbSwitch", 0)


    /**多端登陆走的倒计时的时间*/
    val deviceTime: Int by PrefDelegate("deviceTime", 0)
    var showImFiltrateButton: Boolean by PrefDelegate("show_im_filtrate_button", false)

    /**    社区公约展示   */
    var communityConvention: String by PrefDelegate("communityConvention", "")

    /**    愿望规则*/
    var firstClickWish: Boolean by PrefDelegate("firstClickWish", true)//小气泡第一次点击
    var wishGift: Boolean by PrefDelegate("wishGift", false)
    var wishBanner: Boolean by PrefDelegate("wishBanner", false)
    var emote: Boolean by PrefDelegate("emote", false)
    var h5IntimateUrl: String by PrefDelegate("h5IntimateUrl", "")


    /**     亲密空间*/
    var firstVideoMath: Boolean by PrefDelegate("firstVideoMath", true)
    var videoDatingMusic: Boolean by PrefDelegate("videoDatingMusic", true)
    var wallBanner: Boolean by PrefDelegate("wallBanner", true)
    var wallSpace: Boolean by PrefDelegate("wallSpace", true)
    var guidanceDialog: Boolean by PrefDelegate("guidanceDialog", false)
    var homeBannerData: String by PrefDelegate("homeBannerData", "")

    /**海外Server*/
    var keyServerType: Int by PrefDelegate("key_server_type", -1)
    /**
     * Read-only here, like isVip and deviceTime.
     */
    val intimateSpace: String by PrefDelegate("intimateSpace", "")

    /**     美颜*/
    /**美白评分*/
    var beauty1: Int by PrefDelegate("beauty_byte_1", 50)
    /** 磨皮评分*/
    var beauty2: Int by PrefDelegate("beauty_byte_2", 30)
    /**红润评分 采用 raddy */
    var beauty3: Int by PrefDelegate("beauty_byte_3", 50)

    /**亮眼评分 采用 eyespirit */
    var beauty4: Int by PrefDelegate("beauty_byte_4", 50)

    /**大眼评分 采用 eye*/
    var beauty5: Int by PrefDelegate("beauty_byte_5", 20)

    /**瘦脸评分 采用 face */
    var beauty6: Int by PrefDelegate("beauty_byte_6", 15)
    /**下巴评分 采用 chin*/
    var beauty7: Int by PrefDelegate("beauty_byte_7", 60)

    /**
     * beauty8 follows the beauty_byte_N key pattern but has no descriptive comment of its own; its
     * default is 30.
     */
    var beauty8: Int by PrefDelegate("beauty_byte_8", 30)

    /**腮红评分 采用 blusher */
    var beauty9: Int by PrefDelegate("beauty_byte_9", 138)

    /**口红评分 采用 lip */
    var beauty10: Int by PrefDelegate("beauty_byte_10", 100)

    /**下睫毛评分 采用 lowerlash */
    var beauty11: Int by PrefDelegate("beauty_byte_11", 128)
    /** 上睫毛评分 采用 upperlash */
    var beauty12: Int by PrefDelegate("beauty_byte_12", 100)

    /** 修容评分 采用 preshading */
    var beauty13: Int by PrefDelegate("beauty_byte_13", 30)

    /**眉毛评分 采用 eyebrow*/
    var beauty14: Int by PrefDelegate("beauty_byte_14", 50)

    /**
     * beauty15 has no descriptive comment either; its default is 50.
     */
    var beauty15: Int by PrefDelegate("beauty_byte_15", 50)

    /**眼线评分 采用 eyeline */
    var beauty16: Int by PrefDelegate("beauty_byte_16", 0)

    /**眼影评分 采用 eyeshadow */
    var beauty17: Int by PrefDelegate("beauty_byte_17", 0)


    /**
     * These keys begin with a capital "Filter_byte_", unlike the lower-case "beauty_byte_" keys
     * above, so the exact spelling matters when the same entries are used elsewhere.
     */
    var filter1: Int by PrefDelegate("Filter_byte_1", 0)

    var filter2: Int by PrefDelegate("Filter_byte_2", 0)

    var filter3: Int by PrefDelegate("Filter_byte_3", 0)

    var filter4: Int by PrefDelegate("Filter_byte_4", 0)

    var filter5: Int by PrefDelegate("Filter_byte_5", 0)

    var filter6: Int by PrefDelegate("Filter_byte_6", 0)

    var filter7: Int by PrefDelegate("Filter_byte_7", 0)

    var filter8: Int by PrefDelegate("Filter_byte_8", 0)

    var filter9: Int by PrefDelegate("Filter_byte_9", 0)

    var filter10: Int by PrefDelegate("Filter_byte_10", 0)

    var filter11: Int by PrefDelegate("Filter_byte_11", 0)

    var filter12: Int by PrefDelegate("Filter_byte_12", 0)

    /**
     * Alone among the filter entries, filter13 is val, so unlike filter1 to filter12 it cannot
     * be assigned through this object.
     */
    val filter13: Int by PrefDelegate("Filter_byte_13", 0)

    /**
     * filterSelect defaults to 20 and filterSelect2 to 31, unlike filter1 to filter13, which
     * default to 0.
     */
    var filterSelect: Int by PrefDelegate("filter_select", 20)

    var filterSelect2: Int by PrefDelegate("filter_select2", 31)

    /**
     * cache_activity starts false, while cache_beauty below starts true.
     */
    var cache_activity: Boolean by PrefDelegate("cache_activity", false)

    var reportUrl: String by PrefDelegate("reportUrl", "")

    /**
     * cache_beauty and isCacheBeauty further down use different keys, so they are stored and
     * changed separately.
     */
    var cache_beauty: Boolean by PrefDelegate("cache_beauty", true)


    /**
     * Defaults to true, so the first read before any assignment yields true.
     */
    var installFirst: Boolean by PrefDelegate("installFirst", true)

    /**直播间拍卖弹框消息说明*/
    var auctionHostFirst: Boolean by PrefDelegate("cache_auction_host_first9", true)
    /**
     * The host flag's key ends in "cache_auction_host_first9" while this one uses
     * "cache_auction_join_first", so the host and join dialogs are tracked under separate entries.
     */
    var auctionFirst: Boolean by PrefDelegate("cache_auction_join_first", true)


    /** The beauty config is still to be fetched and cached (cleared once it is). */
    var isCacheBeauty: Boolean by PrefDelegate("isCacheBeauty", true)
    /** Which button other users' dynamics pages offer: 0 the pat (拍), else the 大三 gift. */
    var daSanSwitch: Int by PrefDelegate("daSanSwitch", 0)

    /** One-time tips and the home guide, shown again after a new login. */
    var homeGuideShown: Boolean by PrefDelegate("homeGuideShown", false)
    /**
     * Each tip flag has its own key and starts false, so marking one tip as shown leaves the
     * others untouched.
     */
    var matchTipShown: Boolean by PrefDelegate("matchTipShown", false)
    var chatTipShown: Boolean by PrefDelegate("chatTipShown", false)
    var rechargeTipShown: Boolean by PrefDelegate("rechargeTipShown", false)
    var signTipShown: Boolean by PrefDelegate("signTipShown", false)
    var taskTipShown: Boolean by PrefDelegate("taskTipShown", false)
    /**
     * videoTipShown is the last of these flags and, like the others, can be set back to false so
     * its tip shows again.
     */
    var videoTipShown: Boolean by PrefDelegate("videoTipShown", false)
}
