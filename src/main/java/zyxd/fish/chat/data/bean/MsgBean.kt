/*
 * Wraps one IM SDK message and lazily turns its payloads into typed beans for the chat list. Each
 * getter checks its cache field, parses once from the message's custom data, content or
 * local/cloud custom-data strings, and keeps the result. A parse that yields null or throws leaves
 * the field null, so the next call tries again. The sender-info bean is the shared state:
 * createMsg primes or replaces it, checkFamilyData and updateHistoryMessage compare and overwrite
 * it, and checkOutTime flips its isOutTime flag. createInfoBean builds that sender info from the
 * current user's cached profile and the open family chat page.
 */
package zyxd.fish.chat.data.bean

import android.app.Activity
import android.text.TextUtils

import helper.CustomInfoHelper

import com.blankj.utilcode.util.ActivityUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.bean.EmoteHotImgData
import com.jaltavel.baselibrary.bean.GetRedResponse
import com.jaltavel.baselibrary.bean.GiftMsg
import com.jaltavel.baselibrary.bean.MoreFunctionData

import zyxd.ycm.live.utils.DialogHelper
import app.config2.JsonUtils
import app.config2.AppConfig2
import app.config2.AppConfig3
import zyxd.ycm.live.data.CacheData

import org.json.JSONObject

import callback.MsgSyncCallback

import msgsync.CloudDataChecker
import msgsync.MsgSyncHelper
import msgsync.MsgSyncTask

import userdata.UserInfoHolder

import imutil.ImMsgParser
import imutil.MsgTypeParser

import zyxd.fish.chat.ui.FamilyChatActivity

/**
 * 聊天消息
 */
class MsgBean private constructor(
    private var imMessage: V2TIMMessage,
    val isFamily: Boolean
) {
    /**
     * A value of 0 means not yet resolved; getMsgType fills it on demand, and setMsgType can
     * preset it.
     */
    private var msgType = 0
    private var msgCustomInfoBean: MsgCustomInfoBean? = null
    private var localBean: MsgLocalBean? = null
    private var imQuestionBean: QuestionBean? = null
    private var callBean: CallBean? = null
    private var mSweetSpace: SweetSpace? = null
    private var mCardBean: CardBean? = null
    private var sameCityBean: SameCityBean? = null
    private var giftMsg: GiftMsg? = null
    private var giveVipBean: GiveVipBean? = null
    private var fateAngelBean: FateAngelBean? = null // 邂逅天使
    private var getRedResponse: GetRedResponse? = null // 红包
    private var customGiveProp: CustomGiveProp? = null // 赠送道具
    private var mMoreFunctionData: MoreFunctionData? = null // 大表情
    private var emoteHotImgData: EmoteHotImgData? = null // 大表情

    fun getImMessage(): V2TIMMessage {
        return imMessage
    }

    /**
     * Swapping the message leaves every cached bean from the previous message in place.
     */
    fun setImMessage(imMessage: V2TIMMessage) {
        this.imMessage = imMessage
    }

    /**
     * Prefers localCustomData, but only when it contains the text age, and otherwise parses
     * cloudCustomData. If both give null an empty bean is stored, so the result is never null and
     * later calls skip parsing.
     */
    fun getMsgCustomInfoBean(): MsgCustomInfoBean {
        if (msgCustomInfoBean == null) {
            var customStr = imMessage.localCustomData
            var loadFromCloud = false
            if (customStr != null && customStr.contains("age")) {
                msgCustomInfoBean = CustomInfoHelper.parse(customStr)
            }

            if (msgCustomInfoBean == null) {
                loadFromCloud = true
            }

            if (loadFromCloud) {
                msgCustomInfoBean =
                    CustomInfoHelper.parse(imMessage.cloudCustomData)
            }
        }

        if (msgCustomInfoBean == null) {
            msgCustomInfoBean = MsgCustomInfoBean()
        }
        return msgCustomInfoBean!!
    }

    /**
     * Returns true when there is nothing to compare or all eleven listed fields match the cached
     * bean. It returns false as soon as one differs, for example a changed nickName or charm
     * level.
     */
    fun checkFamilyData(afterBean: MsgCustomInfoBean?): Boolean {
        if (afterBean == null) {
            return true
        }
        val beforeBean = getMsgCustomInfoBean()
        if (afterBean.isSvip != beforeBean.isSvip
            || afterBean.isVip != beforeBean.isVip
            || afterBean.hideLev != beforeBean.hideLev
            || afterBean.qipao != beforeBean.qipao
            || afterBean.headbox != beforeBean.headbox
            || afterBean.treasure != beforeBean.treasure
            || afterBean.familyIdentityIcon != beforeBean.familyIdentityIcon
            || afterBean.charm != beforeBean.charm
            || afterBean.age != beforeBean.age
            || afterBean.sex != beforeBean.sex
            || afterBean.nickName != beforeBean.nickName
        ) {
            return false
        }
        return true
    }

    /**
     * Changes the cached bean in place. It copies role, which checkFamilyData does not compare,
     * and familyIdentityIcon. Nothing here writes back to the message's custom
     * data.
     */
    fun updateHistoryMessage(afterBean: MsgCustomInfoBean?) {
        if (afterBean == null) {
            return
        }
        val beforeBean = getMsgCustomInfoBean()
        beforeBean.isSvip = afterBean.isSvip
        beforeBean.isVip = afterBean.isVip
        beforeBean.hideLev = afterBean.hideLev
        beforeBean.qipao = afterBean.qipao
        beforeBean.headbox = afterBean.headbox
        beforeBean.treasure = afterBean.treasure
        beforeBean.role = afterBean.role
        beforeBean.familyIdentityIcon = afterBean.familyIdentityIcon
        beforeBean.charm = afterBean.charm
        beforeBean.age = afterBean.age
        beforeBean.sex = afterBean.sex
        beforeBean.nickName = afterBean.nickName
    }

    /**
     * Replaces the cache; passing null makes the next getMsgCustomInfoBean parse the message
     * again.
     */
    fun setMsgCustomInfoBean(msgCustomInfoBean: MsgCustomInfoBean?) {
        this.msgCustomInfoBean = msgCustomInfoBean
    }

    fun setMsgType(msgType: Int) {
        this.msgType = msgType
    }

    fun isFamilyMsg(): Boolean {
        return isFamily
    }

    /**
     * True only for a group message sent by someone else whose @ list contains the current user's
     * id as a string.
     */
    fun isMentionMsg(): Boolean {
        return (isFamily && !imMessage.isSelf && imMessage.groupAtUserList.contains(
            CacheData.mUserId.toString()
        ))
    }

    /**
     * If MsgTypeParser returns 0 the value is not cached, and the message is resolved again on
     * each call.
     */
    fun getMsgType(): Int {
        if (msgType == 0) {
            msgType = MsgTypeParser.resolve(imMessage)
        }
        return msgType
    }

    /**
     * Tries the primary parser first and uses the fallback only when it returns null; a null from
     * both is returned and retried on the next call.
     */
    fun getIMMsgLocalBean(): MsgLocalBean? {
        if (localBean == null) {
            localBean =
                ImMsgParser.parseLocalBean(imMessage)
        }
        if (localBean == null) {
            localBean =
                ImMsgParser.parseLocalBeanFallback(imMessage)
        }
        return localBean
    }

    /**
     * Unlike the getters below, no marker text is checked, so any non-empty custom data is parsed
     * as a QuestionBean; a failed parse is printed and returns null.
     */
    fun getIMQuestionBean(): QuestionBean? {
        if (imQuestionBean == null) {
            val customMessage = ImMsgParser.getCustomData(imMessage)
            if (!TextUtils.isEmpty(customMessage)) {
                try {
                    imQuestionBean =
                        JsonUtils.fromJson(customMessage, QuestionBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return imQuestionBean
    }

    /**
     * Delegates parsing to ImMsgParser and caches whatever it returns, including null.
     */
    fun getIMCallBean(): CallBean? {
        if (callBean == null) {
            val customMessage = ImMsgParser.getCustomData(imMessage)
            callBean =
                ImMsgParser.parseCallBean(customMessage)
        }
        return callBean
    }

    /**
     * The contains check on a type marker keeps other custom messages from being parsed into this
     * bean. The same pattern repeats in the following getters, each with its own marker.
     */
    fun getSweetSpace(): SweetSpace? {
        if (mSweetSpace == null) {
            try {
                val customMessage = ImMsgParser.getCustomData(imMessage)
                if (!TextUtils.isEmpty(customMessage)) {
                    if (customMessage!!.contains("Custom_Intimacy")) {
                        mSweetSpace = JsonUtils.fromJson(
                            customMessage,
                            SweetSpace::class.java
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mSweetSpace
    }

    fun getCardBean(): CardBean? {
        if (mCardBean == null) {
            try {
                val customMessage = ImMsgParser.getCustomData(imMessage)
                if (!TextUtils.isEmpty(customMessage)) {
                    if (customMessage!!.contains("Custom_Card")) {
                        mCardBean = JsonUtils.fromJson(
                            customMessage,
                            CardBean::class.java
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mCardBean
    }

    fun getSameCityBean(): SameCityBean? {
        if (sameCityBean == null) {
            try {
                val customMessage = ImMsgParser.getCustomData(imMessage)
                if (!TextUtils.isEmpty(customMessage)) {
                    if (customMessage!!.contains("SameCity")) {
                        sameCityBean = JsonUtils.fromJson(
                            customMessage,
                            SameCityBean::class.java
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return sameCityBean
    }

    fun getGiveVip(): GiveVipBean? {
        if (giveVipBean == null) {
            try {
                val customMessage = ImMsgParser.getCustomData(imMessage)
                if (!TextUtils.isEmpty(customMessage)) {
                    if (customMessage!!.contains("CustomGiveVip")) {
                        giveVipBean = JsonUtils.fromJson(
                            customMessage,
                            GiveVipBean::class.java
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return giveVipBean
    }

    fun getFateAngelBean(): FateAngelBean? {
        if (fateAngelBean == null) {
            try {
                val customMessage = ImMsgParser.getCustomData(imMessage)
                if (!TextUtils.isEmpty(customMessage)) {
                    // Recognised by the expireTime key rather than a type name, so any custom
                    // payload containing that text is parsed as a FateAngelBean.
                    if (customMessage!!.contains("expireTime")) {
                        fateAngelBean = JsonUtils.fromJson(
                            customMessage,
                            FateAngelBean::class.java
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return fateAngelBean
    }

    fun getGetRedResponse(): GetRedResponse? {
        if (getRedResponse == null) {
            try {
                val customMessage = ImMsgParser.getCustomData(imMessage)
                if (!TextUtils.isEmpty(customMessage)) {
                    if (customMessage!!.contains("Custom_Red_Packet")) {
                        getRedResponse = JsonUtils.fromJson(
                            customMessage,
                            GetRedResponse::class.java
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return getRedResponse
    }

    /**
     * Reads the message content, not its custom data. The value under videoGift is parsed as a
     * JSON object, and its data field becomes the GiftMsg; a missing or invalid object is printed
     * and leaves null.
     */
    fun getGiftMsg(): GiftMsg? {
        if (giftMsg == null) {
            val content = ImMsgParser.getContent(imMessage)
            if (!TextUtils.isEmpty(content)) {
                if (content.contains("videoGift")) {
                    val str =
                        DialogHelper.extractValue(content, "videoGift")
                    try {
                        val dataJson = JSONObject(str).optString("data")
                        giftMsg = JsonUtils.fromJson(dataJson, GiftMsg::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return giftMsg
    }

    fun getCustomGiveProp(): CustomGiveProp? {
        if (customGiveProp == null) {
            try {
                val customMessage = ImMsgParser.getCustomData(imMessage)
                if (!TextUtils.isEmpty(customMessage)) {
                    if (customMessage!!.contains("CustomGiveProp")) {
                        customGiveProp = JsonUtils.fromJson(
                            customMessage,
                            CustomGiveProp::class.java
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return customGiveProp
    }

    fun getMoreFunctionData(): MoreFunctionData? {
        if (mMoreFunctionData == null) {
            try {
                val customMessage = ImMsgParser.getCustomData(imMessage)
                if (!TextUtils.isEmpty(customMessage)) {
                    // Shares the Custom_GIF marker and the extracted data value with
                    // getEmoteHotImgData, so one payload is parsed into both types.
                    if (customMessage!!.contains("Custom_GIF")) {
                        val str =
                            DialogHelper.extractValue(customMessage, "data")
                        mMoreFunctionData = JsonUtils.fromJson(str, MoreFunctionData::class.java)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mMoreFunctionData
    }

    fun getEmoteHotImgData(): EmoteHotImgData? {
        if (emoteHotImgData == null) {
            try {
                val customMessage = ImMsgParser.getCustomData(imMessage)
                if (!TextUtils.isEmpty(customMessage)) {
                    if (customMessage!!.contains("Custom_GIF")) {
                        val str =
                            DialogHelper.extractValue(customMessage, "data")
                        emoteHotImgData = JsonUtils.fromJson(str, EmoteHotImgData::class.java)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return emoteHotImgData
    }

    /**
     * Sequence number and status are read live from the wrapped message, not cached, so
     * setImMessage changes them immediately.
     */
    val messageSeq: Long
        get() = imMessage.seq

    val messageStatus: Int
        get() = imMessage.status

    /**
     * Returns true only when it changed isOutTime. With a nonzero timeout, the flag becomes
     * messageTimestamp > timeout. Otherwise, or when that flag already matched, a fate-angel body
     * with nonzero expireTime compares (messageTimestamp - startTime) / 1000 with expireTime. For
     * example, startTime 1000000, timestamp 1090000 and expireTime 60 give 90 > 60, so a false
     * flag becomes true.
     */
    fun checkOutTime(messageTimestamp: Long): Boolean {
        val currentMsgCustomInfoBean = getMsgCustomInfoBean()
        val checkListOutTime = messageTimestamp > currentMsgCustomInfoBean.timeout
        if (checkListOutTime != currentMsgCustomInfoBean.isOutTime && currentMsgCustomInfoBean.timeout != 0L) {
            currentMsgCustomInfoBean.isOutTime = checkListOutTime
            return true
        }
        var fateAngel = false
        val fateAngelBean = getFateAngelBean()
        var bodyBean: FateAngelBean.BodyBean? = null

        if (fateAngelBean != null) {
            bodyBean = fateAngelBean.body
        }

        bodyBean?.apply {
            val expireTime = this.expireTime
            if (expireTime != 0) {
                fateAngel = ((messageTimestamp - startTime) / 1000) > expireTime
                if (fateAngel != currentMsgCustomInfoBean.isOutTime) {
                    currentMsgCustomInfoBean.isOutTime = fateAngel
                    return true
                }
            }
        }

        return false
    }

    companion object {
        fun createMsg(
            imMessage: V2TIMMessage,
            isFamily: Boolean = false,
            isMsgSync: Boolean = false
        ): MsgBean {
            // Reading the custom info here caches it while the message still holds the sender's
            // cloud data, before the code below can overwrite it.
            val msgBean = MsgBean(imMessage, isFamily)
            if (CloudDataChecker.hasCustomData(imMessage.cloudCustomData)) {
                msgBean.getMsgCustomInfoBean()
            }

            // Synced messages keep the cloud data they arrived with.
            if (isMsgSync) {
                MsgSyncHelper
                return msgBean
            }
            // For any other message the cloud custom data is replaced by the current user's info.
            // The same object is cached, so getMsgCustomInfoBean returns it without parsing.
            val extra = createInfoBean()
            imMessage.cloudCustomData = JsonUtils.toJson(extra)
            msgBean.setMsgCustomInfoBean(extra)
            MsgSyncTask(MsgSyncCallback)
            return msgBean
        }

        /**
         * Profile fields fall back to 0 when no user info is loaded. The family fields are copied
         * only when a FamilyChatActivity is found and its familyPageInfo is set; otherwise they
         * keep the bean's defaults.
         */
        fun createInfoBean(): MsgCustomInfoBean {
            val extra = MsgCustomInfoBean()
            extra.sendUserId = CacheData.mUserId
            extra.nickName = CacheData.mNick
            extra.sex = CacheData.mSex
            extra.role = AppConfig2.mRole
            extra.age = UserInfoHolder.userInfo?.c ?: 0
            extra.charm =
                UserInfoHolder.userInfo?.charmLev ?: 0
            extra.treasure =
                UserInfoHolder.userInfo?.v ?: 0
            extra.hideLev = AppConfig3.hideLev
            var currentActivity: Activity? = null
            // Takes the first activity in the list whose class name contains FamilyChatActivity.
            for (activity in ActivityUtils.getActivityList()) {
                if (activity.localClassName.contains("FamilyChatActivity")) {
                    currentActivity = activity
                    break
                }
            }
            var familyActivity = currentActivity as? FamilyChatActivity
            // fall back to the top activity when the list has no family chat page
            if (familyActivity == null) {
                familyActivity = CustomInfoHelper.topActivity() as? FamilyChatActivity
            }
            if (familyActivity != null) {
                val info = familyActivity.familyPageInfo
                if (info != null) {
                    extra.familyIdentityIcon = info.familyIdentityIcon
                    extra.iconCfg = info.iconCfg
                    extra.headbox = info.headbox
                    extra.qipao = info.qipao
                    extra.isVip = info.isVip
                    extra.isSvip = info.isSvip
                }
            }

            return extra
        }
    }
}
