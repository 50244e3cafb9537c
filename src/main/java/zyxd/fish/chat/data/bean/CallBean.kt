/*
 * Reads a call-signalling record whose outer fields are only read here, never assigned.
 * getDataBean parses the nested data string into a CallDataBean on first use and caches it in
 * dataBean. Every getter goes through that cache, so parsing happens once per instance. Each
 * getter falls back to a default (0, -1, an empty string or false) when data is empty. eventType
 * folds actionType and the parsed payload into one status code, which callDesc turns into display
 * text.
 */
package zyxd.fish.chat.data.bean

import android.text.TextUtils

import app.config2.DomesticLog

import com.google.gson.Gson

class CallBean {
    private val businessID: String? = null
    private val data: String? = null
    private val inviteeList: List<String>? = null
    val inviter: String? = null
    private val inviteID: String? = null
    /**
     * Cache for the parsed data payload; it stays null while data is empty, so callers get their
     * defaults.
     */
    private var dataBean: CallDataBean? = null
    private val onlineUserOnly = false
    private val timeout = 0
    private val actionType = 0

    val intimacy: Long
        get() {
            dataBean = this.getDataBean()
            if (dataBean != null) {
                val data = dataBean!!.data
                if (data != null) {
                    return data.intimacy
                }
            }
            return 0
        }

    /**
     * Unlike intimacy, which defaults to 0, income and incomeUserId report -1 when no payload was
     * parsed.
     */
    val income: Int
        get() {
            dataBean = this.getDataBean()
            if (dataBean != null) {
                val data = dataBean!!.data
                if (data != null) {
                    return data.income
                }
            }
            return -1
        }
    val incomeUserId: Long
        get() {
            dataBean = this.getDataBean()
            if (dataBean != null) {
                val data = dataBean!!.data
                if (data != null) {
                    return data.incomeUserId
                }
            }
            return -1
        }

    /**
     * Formats seconds as MM:SS under an hour and H:MM:SS from an hour up, padding minutes and
     * seconds but not hours: 7 gives 00:07, 75 gives 01:15, and 3725 gives 1:02:05.
     */
    private fun formatTime(duration: Int): String {
        var formatTime = ""
        if (duration < 60) {
            formatTime += if (duration < 10) "00:0$duration" else "00:$duration"
        } else if (duration < 3600) {
            val time1 = duration / 60
            val time2 = duration - time1 * 60
            DomesticLog.info("当前的通话时长:$time1" + "_" + time2)
            formatTime += (if (time1 < 10) "0$time1" else "" + time1) + ":" + if (time2 < 10) "0$time2" else "" + time2
        } else {
            val time1 = duration / 3600
            formatTime += "$time1:"
            val time2 = duration - time1 * 3600
            val time3 = time2 / 60
            val time4 = time2 - time3 * 60
            formatTime += (if (time3 < 10) "0$time3" else "" + time3) + ":" + if (time4 < 10) "0$time4" else "" + time4
        }
        return formatTime
    }

    /**
     * 获取通话时长
     */
    val calledTimeFormat: String
        get() {
            val time = calledTime
            DomesticLog.info("当前的通话时长：" + time + "_" + formatTime(time))
            // A value of -1 marks a missing payload and yields an empty string instead of a
            // formatted time.
            return if (time != -1) formatTime(time) else ""
        }

    val calledTime: Int
        get() {
            dataBean = this.getDataBean()
            return if (dataBean != null) {
                // call_end is what calledTimeFormat renders as the call duration; -1 also stands
                // for "no bean".
                val time = dataBean!!.call_end
                time
            } else {
                -1
            }
        }

    /**
     * Returns the cached bean when present; otherwise it parses data with Gson and stores the
     * result, so later getters reuse it. With empty data the cache stays null and the method
     * returns null.
     */
    private fun getDataBean(): CallDataBean? {
        if (dataBean != null) {
            return dataBean
        }
        if (!TextUtils.isEmpty(data)) {
            dataBean = Gson().fromJson(
                data,
                CallDataBean::class.java
            )
        }
        if (dataBean == null) {
            CallDataBean()
        }
        return dataBean
    }

    /**
     * 获取通话类型
     */
    val calledType: Int
        get() {
            dataBean = this.getDataBean()
            return if (dataBean != null) {
                val callType = dataBean!!.call_type
                callType
            } else {
                -1
            }
        }

    /**
     * 0-- 发起通话记录   拨号
     * 1-- 已接听   接听
     * 2- 已取消
     * 3- 未接通
     * 4- 已挂断
     * 5- 已拒绝
     * 6- 忙线未接听
     */
    val eventType: Int
        get() {
            // Maps the signalling action to the event codes listed above; for example, actionType
            // 4 (invitee refused) returns 5. The payload checks for hangup and then busy are
            // consulted only when actionType is none of 1 to 5.
            if (this.actionType == 1) { //1- 发起邀请 （拨打）
                return 0
            }
            if (this.actionType == 2) {   //2- 邀请取消（取消拨叫）
                return 2
            }
            if (this.actionType == 3) { //3- 被邀请者接受邀请
                return 1
            }
            if (this.actionType == 4) { //4- 被邀请者拒绝邀请
                return 5
            }
            if (this.actionType == 5) {  // 5- 被邀请者邀请超时
                return 3
            }
            if (isHangup) {  //已挂断
                return 4
            }
            return if (isBusy) {
                6
            } else -1
        }

    /**
     * A hangup is either an explicit hangup cmd or any recorded call_end other than -1, so a call
     * with a duration counts as hung up.
     */
    private val isHangup: Boolean
        private get() {
            dataBean = this.getDataBean()
            if (dataBean != null) {
                val data = dataBean!!.data
                if (data != null && "hangup" == data.cmd) {
                    return true
                }
                if (dataBean!!.call_end != -1) {
                    return true
                }
            }
            return false
        }
    /**
     * Busy is read only from the payload's message text; a missing payload counts as not busy.
     */
    private val isBusy: Boolean
        get() {
            dataBean = this.getDataBean()
            if (dataBean != null) {
                val data = dataBean!!.data
                if (data != null) {
                    return "lineBusy" == data.message
                }
            }
            return false
        }

    /**
     * 是否是视频通话
     */
    val isCalledVideo: Boolean
        get() {
            // Only types 1 and 3 count as non-video; every other value, including -1 for a missing
            // payload, reports video.
            val type = calledType
            return !(type == 1 || type == 3)
        }

    /**
     * 获取描述
     */
    val callDesc: String
        get() = when (eventType) {
            0 -> {
                "发起通话"
            }
            2 -> {
                "已取消"
            }
            1 -> {
                "已接听"
            }
            5 -> {
                "已拒绝"
            }
            3 -> {
                "未接通"
            }
            6 -> {
                "忙线未接听"
            }
            else -> {
                ""
            }
        }
}
