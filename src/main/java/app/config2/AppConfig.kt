/*
 * Holds app-wide settings in one singleton whose properties read and write through delegates. Each
 * public var is backed by a private IntimacyToastPref built from a key string and a default value.
 * The delegate's value type comes from that default, or from an explicit type argument where the
 * property must accept null. The object and all its delegates are created together on first
 * access, in declaration order.
 */
package app.config2

object AppConfig {
    /**
     * The key string, not the property name, is what reaches the delegate, so renaming a property
     * keeps its key, while editing the string changes which entry the delegate is asked for.
     */
    private val isReplyStore = IntimacyToastPref("isReply", false)
    /**
     * Reading isReply calls isReplyStore's getValue and assigning it calls setValue with the new
     * Boolean, so every access goes through the delegate and AppConfig keeps no copy of the value.
     */
    var isReply: Boolean by isReplyStore

    private val intimacyToastInfoStore = IntimacyToastPref("intimacyToastInfo", "")
    var intimacyToastInfo: String by intimacyToastInfoStore

    private val isOpenMsgNotifyStore = IntimacyToastPref("isOpenMsgNotify", true)
    var isOpenMsgNotify: Boolean by isOpenMsgNotifyStore

    /**
     * The explicit String? type argument is what lets null be assigned here; a type inferred from
     * the empty-string default would be String, and that delegate could not back a String?
     * property.
     */
    private val showGuardSureDialogStore = IntimacyToastPref<String?>("showGuardSureDialog", "")
    var showGuardSureDialog: String? by showGuardSureDialogStore

    private val dailyBoyHelloStore = IntimacyToastPref("dailyBoyHello", "")
    var dailyBoyHello: String by dailyBoyHelloStore

    private val isOpenAppPushStore = IntimacyToastPref("isOpenAppPush", true)
    var isOpenAppPush: Boolean by isOpenAppPushStore

    private val offLinePushIdStore = IntimacyToastPref<String?>("offLinePushId", "")
    var offLinePushId: String? by offLinePushIdStore

    /**
     * The 0L default fixes the delegate type as Long; a plain 0 would infer Int and no longer
     * match the Long property.
     */
    private val offLinePushBidStore = IntimacyToastPref("offLinePushBid", 0L)
    var offLinePushBid: Long by offLinePushBidStore

    private val youngModelKeyStore = IntimacyToastPref("youngModelKey", "")
    var youngModelKey: String by youngModelKeyStore

    private val youngModelTempKeyStore = IntimacyToastPref("youngModelTempKey", "")
    var youngModelTempKey: String by youngModelTempKeyStore

    private val youngHomeStore = IntimacyToastPref("youngHome", false)
    var youngHome: Boolean by youngHomeStore

    private val youngSettingStore = IntimacyToastPref("youngSetting", false)
    var youngSetting: Boolean by youngSettingStore

    private val youngHomeShowStore = IntimacyToastPref("youngHomeShow", false)
    var youngHomeShow: Boolean by youngHomeShowStore

    private val isSecondLoginStore = IntimacyToastPref("isSecondLogin", false)
    var isSecondLogin: Boolean by isSecondLoginStore

    /**
     * Like applyPushPermissionState and registerState, this Int state passes -1 as its default
     * rather than 0, so a caller can tell an untouched value from a stored 0 only if the delegate
     * returns the default when nothing is stored.
     */
    private val isNeedSecondLoginStateStore = IntimacyToastPref("isNeedSecondLoginState", -1)
    var isNeedSecondLoginState: Int by isNeedSecondLoginStateStore

    private val sourceDoMainStore = IntimacyToastPref("sourceDoMain", "")
    var sourceDoMain: String by sourceDoMainStore

    private val secretaryInfoStore = IntimacyToastPref("secretaryInfo", "")
    var secretaryInfo: String by secretaryInfoStore

    private val splashUrlStore = IntimacyToastPref("splashUrl", "")
    var splashUrl: String by splashUrlStore

    private val channelStore = IntimacyToastPref("CHANNEL", "")
    var CHANNEL: String by channelStore

    private val appInitDataStore = IntimacyToastPref("appInitData", "")
    var appInitData: String by appInitDataStore

    private val isLogonHomeStore = IntimacyToastPref("isLogonHome", false)
    var isLogonHome: Boolean by isLogonHomeStore

    private val isIconGirlPageStore = IntimacyToastPref("isIconGirlPage", false)
    var isIconGirlPage: Boolean by isIconGirlPageStore

    private val isLoginByWeChatStore = IntimacyToastPref("isLoginByWeChat", false)
    var isLoginByWeChat: Boolean by isLoginByWeChatStore

    private val isShowStartAgreementStore = IntimacyToastPref("isShowStartAgreement", false)
    var isShowStartAgreement: Boolean by isShowStartAgreementStore

    private val homeInitConfigStore = IntimacyToastPref("homeInitConfig", "")
    var homeInitConfig: String by homeInitConfigStore

    private val showDynamicEnergyTagStore = IntimacyToastPref("showDynamicEnergyTag", false)
    var showDynamicEnergyTag: Boolean by showDynamicEnergyTagStore

    private val baseUrlStore = IntimacyToastPref("baseUrl", "")
    var baseUrl: String by baseUrlStore

    /**
     * The key is showVerifyDialog while the property is isShowVerifyDialog, so a search by
     * property name will not find the key string.
     */
    private val showVerifyDialogStore = IntimacyToastPref("showVerifyDialog", false)
    var isShowVerifyDialog: Boolean by showVerifyDialogStore

    private val taskInitConfigStore = IntimacyToastPref("taskInitConfig", "")
    var taskInitConfig: String by taskInitConfigStore

    private val newcomerGiftInfoStore = IntimacyToastPref("newcomerGiftInfo", "")
    var newcomerGiftInfo: String by newcomerGiftInfoStore

    private val isShowReComebackGiftStore = IntimacyToastPref("isShowReComebackGift", false)
    var isShowReComebackGift: Boolean by isShowReComebackGiftStore

    private val isShowNewComerGiftStore = IntimacyToastPref("isShowNewComerGift", false)
    var isShowNewComerGift: Boolean by isShowNewComerGiftStore

    private val reComebackGiftInfoStore = IntimacyToastPref("reComebackGiftInfo", "")
    var reComebackGiftInfo: String by reComebackGiftInfoStore

    private val isShowDailySignStore = IntimacyToastPref("isShowDailySign", false)
    var isShowDailySign: Boolean by isShowDailySignStore

    private val isShowDailyHelloStore = IntimacyToastPref("isShowDailyHello", false)
    var isShowDailyHello: Boolean by isShowDailyHelloStore

    private val isShowUpdateAppStore = IntimacyToastPref("isShowUpdateApp", false)
    var isShowUpdateApp: Boolean by isShowUpdateAppStore

    private val verifyRealSuccessOldStore = IntimacyToastPref("verifyRealSuccessOld", false)
    var verifyRealSuccessOld: Boolean by verifyRealSuccessOldStore

    private val showNextUnreadOnChatStore = IntimacyToastPref("showNextUnreadOnChat", false)
    var showNextUnreadOnChat: Boolean by showNextUnreadOnChatStore

    private val receiverGiftIdStore = IntimacyToastPref("receiverGiftId", 0L)
    var receiverGiftId: Long by receiverGiftIdStore

    private val showCompleteInfoTipsStore = IntimacyToastPref("showCompleteInfoTips", false)
    var showCompleteInfoTips: Boolean by showCompleteInfoTipsStore

    private val isCheckAgreementStore = IntimacyToastPref("isCheckAgreement", false)
    var isCheckAgreement: Boolean by isCheckAgreementStore

    private val applyPushPermissionStateStore = IntimacyToastPref("applyPushPermissionState", -1)
    var applyPushPermissionState: Int by applyPushPermissionStateStore

    private val fishConfigInfoStore = IntimacyToastPref("fishConfigInfo", "")
    var fishConfigInfo: String by fishConfigInfoStore

    private val umAppIdStore = IntimacyToastPref("umAppId", "")
    var umAppId: String by umAppIdStore

    private val openLogStore = IntimacyToastPref("openLog", false)
    var openLog: Boolean by openLogStore

    private val registerInfoStore = IntimacyToastPref("registerInfo", "")
    var registerInfo: String by registerInfoStore

    private val isNewRegisterStore = IntimacyToastPref("isNewRegister", false)
    var isNewRegister: Boolean by isNewRegisterStore

    private val registerStateStore = IntimacyToastPref("registerState", -1)
    var registerState: Int by registerStateStore

    /**
     * ChannelUtils.doMain is read once, when AppConfig is first initialised, so a later change to
     * it does not change this default.
     */
    private val requestDomainStore = IntimacyToastPref("requestDomain", ChannelUtils.doMain)
    var requestDomain: String by requestDomainStore

    private val changeNetInfoStore = IntimacyToastPref("changeNetInfo", "")
    var changeNetInfo: String by changeNetInfoStore
}
