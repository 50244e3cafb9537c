/*
 * Wraps PrefStore reads and writes for family state, gold, auth switches, UI switches and a
 * downloaded resource bundle, all behind one object. Keys for family settings, entrance, content,
 * gift, no-disturbing and gold append AppConfig2.mUserId when each call runs, so the same getter
 * returns another user's values once mUserId changes. Other keys are global, keyed by date, or
 * keyed by a passed userId. Each setter and its getter repeat the same literal key, so a change to
 * one string must be made in both. The resource bundle is parsed once into cachedAppRes and then
 * served from memory to getBroadcastUrl, chatResources and the IM clear thresholds.
 */
package app.config2

import app.util.StringUtil
import com.jaltavel.baselibrary.bean.TLDCAppResLoad
import com.jaltavel.baselibrary.bean.TLDCAuthPageEntrance
import com.jaltavel.baselibrary.bean.TLDCChatResource
import com.jaltavel.baselibrary.bean.TLDCFamilyGroupEntrance
import com.jaltavel.baselibrary.bean.TLDCFamilyGroupSetResponse
import com.jaltavel.baselibrary.bean.TLDCFamilyIMPageInfo

/**
 * todayDate and noticeCountKey are fixed when AppPrefs is first used. A process that lives past
 * midnight keeps the old date. noticeCountKey keeps the mUserId of that moment, while other keys
 * read mUserId on each call.
 */
object AppPrefs {

    /**
     * 记录当天日期
     */
    private val todayDate: String = com.blankj.utilcode.util.TimeUtils.getNowString(com.blankj.utilcode.util.TimeUtils.getSafeDateFormat("yyyy-MM-dd"))

    /**
     * 家族通告显示次数的 key（按当天日期与用户区分）
     */
    private val noticeCountKey: String = "key_family_show_notice_count_${todayDate}_${AppConfig2.mUserId}"

    /**
     * In-memory copy of the parsed resource bundle. It stays null until loadAppResLoad parses one
     * successfully, then it is reused for the rest of the process; saveAppResLoad writes only to
     * PrefStore and leaves this field as it is.
     */
    private var cachedAppRes: TLDCAppResLoad? = null

    fun hasFamilyGift(): Boolean {
        val key = "key_family_has_gift_${AppConfig2.mUserId}"
        return PrefStore.getBoolean(key, false)
    }

    fun hasFamily(): Boolean {
        // The entrance is read for the current mUserId, so this answers for whichever user is set
        // at call time.
        val familyId = familyGroupEntrance.familyId

        return familyId != 0L
    }

    fun setFamilyGroupSettings(response: TLDCFamilyGroupSetResponse?) {
        // A null response stores a fresh default object, which replaces any settings saved earlier
        // for this user.
        val rsp : TLDCFamilyGroupSetResponse = response ?: TLDCFamilyGroupSetResponse()
        val key = "key_family_group_set_${AppConfig2.mUserId}"
        PrefStore.putObject(key, rsp)
    }

    fun getFamilyGroupSettings(): TLDCFamilyGroupSetResponse {
        val key = "key_family_group_set_${AppConfig2.mUserId}"

        // Falls back to a new default object when nothing is stored, so callers never receive
        // null.
        return PrefStore.getObject(key, TLDCFamilyGroupSetResponse::class.java) ?: TLDCFamilyGroupSetResponse()
    }

    /**
     * Parts are joined with no separator. key "k", mUserId 12, userId 3 gives "k123", the same as
     * mUserId 1 with userId 23.
     */
    fun buildUserKey(key: String, userId: Any): String {
        var key = key
        key = key + AppConfig2.mUserId + userId
        return key
    }

    fun saveFamilyImPageInfo(bean: TLDCFamilyIMPageInfo, userId: Long) {
        try {
            // The key uses only the passed userId and not mUserId. A serialization failure is
            // printed and swallowed, and any earlier entry stays in place.
            val key = "key_family_im_page_info_$userId"
            PrefStore.putJson(key, JsonUtils.toJson(bean))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getFamilyImPageInfo(userId: Long): TLDCFamilyIMPageInfo? {
        try {
            val key = "key_family_im_page_info_$userId"
            val t = PrefStore.getString(key)
            // A missing or empty string returns null without parsing, and a parse failure also
            // ends in null.
            if (StringUtil.isNotEmpty(t)) {
                return JsonUtils.fromJson(t, TLDCFamilyIMPageInfo::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun saveAppResLoad(appResLoad: TLDCAppResLoad) {
        // A bundle with null or empty broadcastResources is skipped, so the bundle stored earlier
        // remains.
        if (appResLoad.broadcastResources.isNullOrEmpty()) {
            return
        }

        PrefStore.putJson("key_cache_app_res_download", JsonUtils.toJson(appResLoad))
    }

    private fun loadAppResLoad(): TLDCAppResLoad? {
        // Storage is read only while the cache is null. A failed or null parse leaves it null, so
        // the next call tries again.
        if (cachedAppRes == null) {
            try {
                val value = PrefStore.getString("key_cache_app_res_download")
                cachedAppRes = JsonUtils.fromJson(value, TLDCAppResLoad::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return cachedAppRes
    }

    fun getBroadcastUrl(broadcastType: Int): String? {
        var broadcastUrl: String? = null
        val appResLoad = loadAppResLoad()
        val broadcastResources = appResLoad?.broadcastResources
        if (broadcastResources != null) {
            // Returns the url of the first entry whose broadcastType matches. With entry types 1,
            // 2, 2 and broadcastType 2, the url of the first type-2 entry is returned; with no
            // bundle or no match, the result is null.
            for (rsp in broadcastResources) {
                if (broadcastType == rsp.broadcastType) {
                    broadcastUrl = rsp.url
                    break
                }
            }
        }

        return broadcastUrl
    }

    fun setFamilyGroupEntrance(entrance: TLDCFamilyGroupEntrance?) {
        // A null entrance is ignored and the stored one is kept.
        if (entrance == null) return
        val key = "key_family_group_entrance_${AppConfig2.mUserId}"
        PrefStore.putObject(key, entrance)
    }

    val familyGroupEntrance: TLDCFamilyGroupEntrance
        get() {
            val key = "key_family_group_entrance_${AppConfig2.mUserId}"
            return PrefStore.getObject(key, TLDCFamilyGroupEntrance::class.java) ?: TLDCFamilyGroupEntrance()
        }

    var gold: Long
        get() = PrefStore.getLong("key_my_gold_${AppConfig2.mUserId}")
        set(value) = PrefStore.putLong("key_my_gold_${AppConfig2.mUserId}", value)

    val chatResources: List<TLDCChatResource>?
        get() {
            val appResLoad = loadAppResLoad()
            if (appResLoad != null) {
                return appResLoad.chatResourceList
            }
            return null
        }


    val imClearDay: Int
        get() = loadAppResLoad()?.imClearDay ?: 3

    val imClearIntimacy: Int
        get() = loadAppResLoad()?.imClearIntimacy ?: 30


    fun setFamilyContent(value: String) {
        val key = "key_family_content_${AppConfig2.mUserId}"
        PrefStore.putString(key, value)
    }

    val familyContent: String?
        get(){
            val key = "key_family_content_${AppConfig2.mUserId}"
            return PrefStore.getStringOrNull(key)
        }

    fun setFamilyHasGift(enable: Boolean) {
        val key = "key_family_has_gift_${AppConfig2.mUserId}"
        PrefStore.putBoolean(key, enable)
    }

    fun setFamilyNoDisturbing(enable: Boolean) {
        val key = "key_family_no_disturbing_${AppConfig2.mUserId}"
        PrefStore.putBoolean(key, enable)
    }

    fun isFamilyNoDisturbing(): Boolean {
        val key = "key_family_no_disturbing_${AppConfig2.mUserId}"
        return PrefStore.getBoolean(key, false)
    }


    fun isReviewUser(): Boolean = PrefStore.getBoolean("key_is_review_user", false)


    fun setHomeClearLength(length: Int) {
        PrefStore.putInt("key_home_conversation_clear_length", length)
    }

    fun getHomeClearLength(): Int {
        // Global key shared by all users; it reads 99999 until a length is saved.
        return PrefStore.getInt("key_home_conversation_clear_length",99999)
    }

    /**
     * 主页视频上首页显示
     */
    fun setHomeIndexVideoShow(show: Boolean) {
        PrefStore.putBoolean("key_home_index_video_show",show)
    }

    fun isHomeIndexVideoShow(): Boolean {
        return PrefStore.getBoolean("key_home_index_video_show", false)
    }

    /**
     * 设置当天家族通告的显示次数
     */
    fun setNoticeShowCount(length: Int) {
        PrefStore.putInt(noticeCountKey, length)
    }

    fun getNoticeShowCount(): Int {
        // -1 means no count has been saved today under the key captured in noticeCountKey.
        return PrefStore.getInt(noticeCountKey, -1)
    }

    /**
     * 清除当天家族通告的显示次数
     */
    fun clearNoticeCount() {
        PrefStore.remove(noticeCountKey)
    }

    /**
     * 是否展示隐私时，系统权限之前的弹窗
     */
    fun setConfigPermissionDialog(show: Boolean) {
        val key = "key_switch_config_permission_dialog"
        PrefStore.putBoolean(key,show)
    }

    fun isConfigPermissionDialog(): Boolean {
        val key = "key_switch_config_permission_dialog"
        // Defaults to true, so the dialog counts as enabled until it is explicitly set to false.
        return PrefStore.getBoolean(key,true)
    }





    /**
     * 消息推送开关，按当天日期保存
     */
    fun setPushSwitch(show: Boolean) {
        // The date is appended with no separator, so each day starts without an entry and
        // isPushSwitchOn reads false until the switch is set again that day.
        val key = "key_push_switch" + todayDate
        PrefStore.putBoolean(key,show)
    }

    fun isPushSwitchOn(): Boolean {
        val key = "key_push_switch" + todayDate
        return PrefStore.getBoolean(key, false)
    }

    /**
     * 实名认证
     */
    fun getRealNameAuth(): Int {
        val key = "key_show_real_name_auth"
        // This and the two auth getters below read 0 until saveAuthSwitches has stored values.
        return PrefStore.getInt(key, 0)
    }

    /**
     * 头像认证
     */
    fun getRealUserAuth(): Int {
        val key = "key_show_real_user_auth"
        return PrefStore.getInt(key, 0)
    }

    /**
     * 手机认证
     */
    fun getTelAuth(): Int {
        val key = "key_show_tel_auth"
        return PrefStore.getInt(key, 0)
    }

    /**
     * 保存认证开关
     */
    fun saveAuthSwitches(authPageEntrance: TLDCAuthPageEntrance?) {
        // A null entrance leaves all three stored values unchanged; otherwise all three are
        // overwritten together.
        if (authPageEntrance != null) {
            val keyRealUserAuth = "key_show_real_user_auth"
            PrefStore.putInt(keyRealUserAuth, authPageEntrance.showRealUserAuth)
            val keyTelAuth = "key_show_tel_auth"
            PrefStore.putInt(keyTelAuth, authPageEntrance.showTelAuth)
            val keyRealNameAuth = "key_show_real_name_auth"
            PrefStore.putInt(keyRealNameAuth, authPageEntrance.showRealNameAuth)
        }
    }

    fun setVoiceRoomEntrance(show: Boolean) {
        PrefStore.putBoolean("key_voice_room_entrance_switch",show)
    }

    fun isVoiceRoomEntranceOn(): Boolean {
        return PrefStore.getBoolean("key_voice_room_entrance_switch", false)
    }

    fun deductGold(costGold: Int) {
        // Deducts only when the balance covers the cost. Gold 100 with cost 30 becomes 70, while
        // gold 20 with cost 30 stays 20 and the caller gets no signal. The read and the write are
        // separate PrefStore calls.
        val gold = gold
        if (gold >= costGold) {
            AppPrefs.gold = gold - costGold
        }
    }
}
