/*
 * Builds analytics events from device info, the current user's fields and caller properties, and
 * uploads each one immediately through RequestManagerNew. init must run first, because it stores
 * the TrackerConfig and device info that every track call reads. Each public track overload goes
 * into trackEvent, which assembles a JSON object. addEvent then picks the upload path by the
 * configured type, and commitRealTimeEvent parses the JSON into an upload object and sends it.
 * With limitDaily set, a per-day count in SpCache caps how often an event is sent, and
 * UploadCallback raises that count after each successful upload.
 */
package com.jaltavel.baselibrary.trakerpoint

import androidx.annotation.Keep

import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.TLDCPointUpload
import com.jaltavel.baselibrary.utils.http.RequestManagerNew

import app.config2.AppContextStore

import org.json.JSONObject

import tracker.EventType
import tracker.PropertyHelper
import tracker.TrackerConfig

import app.config2.SpCache

import app.config2.AppConfig2
import app.config2.DateUtils
import app.config2.DomesticLog

@Keep
class TrackerPoint private constructor() {

    /**
     * Set only through init. addEvent and uploadStrategy assert it non-null, so tracking before
     * init throws, and trackEvent's catch prints the error.
     */
    private var config: TrackerConfig? = null

    companion object {
        /**
         * Kept in the companion and filled in once by init, then copied into every event.
         */
        private var mDeviceInfo: Map<String, *>? = null

        fun getInstance(): TrackerPoint {
            return SingletonHolder.getInstance()
        }
    }

    /**
     * 添加打点事件
     */
    private fun addEvent(eventName: String?, userData: String, limitDaily: Boolean) {
        val config = config!!
        // Only the REAL_TIME code leads to an upload; any other configured type drops the event.
        when (config.getUploadType()) {
            EventType.REAL_TIME.getCode() -> {
                commitRealTimeEvent(eventName, userData, limitDaily)
                DomesticLog.info("实时上传点位 - REAL_TIME - 用户数据 UserData:" + "\n" + userData + "\n点位名：" + eventName)
            }
        }
    }

    /**
     * 实时上传数据
     */
    private fun commitRealTimeEvent(eventName: String?, userData: String, limitDaily: Boolean) {
        DomesticLog.info("实时上传点位：$userData")
        val upload = Gson().fromJson(userData, TLDCPointUpload::class.java)
        var currentTime = DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd")

        //获取当前事件在本地存储的次数
        var key = upload.a + "_" + upload.b + "_" + currentTime
        if(limitDaily){
            var spValue = SpCache.getInstance().getInt(key, 0)
            DomesticLog.info("实时上传参数打印：" + "当前日期：$currentTime---当前事件拼接key：$key---上次存储的事件次数：$spValue---")
            //已超过10次则不再上传
            if(spValue > 10){
                return
            }
        }
        // The key goes to the callback so that this day's counter rises only after the upload
        // succeeds; a failure leaves it unchanged.
        RequestManagerNew.uploadPoint(upload,0,UploadCallback(limitDaily,key))
    }

    /**
     * 组装打点数据
     */
    private fun trackEvent(eventName: String?, properties: JSONObject?, limitDaily: Boolean) {
        val appConfig = AppConfig2
        // A negative user id drops the event without logging anything.
        if (appConfig.mUserId < 0) return

        //应用属性
        val sendProperties = JSONObject(mDeviceInfo)

        try {
            sendProperties.put("a",appConfig.mUserId)
            sendProperties.put("b",eventName)
            sendProperties.put("c",appConfig.mSex)
            sendProperties.put("h",appConfig.rgTime)
            if (properties != null) {
                // Caller properties are merged in by PropertyHelper after the fixed keys are set.
                PropertyHelper.mergeProperties(properties, sendProperties)
            }
            DomesticLog.info("发送的数据-sendProperties: $sendProperties")
            //添加
            addEvent(eventName, sendProperties.toString(), limitDaily)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 上传策略
     */
    private fun uploadStrategy() {
        val config = config!!
        when (config.getUploadType()) {
            EventType.REAL_TIME.getCode() -> {
                //实时上传
            }

            EventType.NEXT_KNOWN_MINUTER.getCode() -> {

            }
        }
    }

    /**
     * 初始化
     */
    @Keep
    fun init(config: TrackerConfig?) {
        if (config == null) {
            throw IllegalArgumentException("config can't be null")
        }
        setTrackerConfig(config)
        // Device info is read once here and reused for every later event.
        mDeviceInfo = PropertyHelper.getDeviceInfo(AppContextStore.context)
        DomesticLog.info("初始化本地打点类---设备信息：$mDeviceInfo")
        //上传策略
        uploadStrategy()
    }

    /**
     * 自定义打点
     */
    fun track(eventName: String?, properties: JSONObject?) {
        // Sends the caller's properties with no daily limit.
        DomesticLog.info("自定义打点事件：$eventName" + "\n" + properties)
        try {
            trackEvent(eventName, properties, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点位类型
     */
    fun track(eventName: String?, value: String?) {
        // value is only written to the log; the event goes out with no caller properties and no
        // daily limit.
        DomesticLog.info("自定义打点事件：" + eventName + " " + value)
        try {
            trackEvent(eventName, null, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点位类型+是否校验数据为当前日期下数量
     */
    fun track(eventName: String?, value: String?,limitDaily: Boolean) {
        // Same as the two-argument form, but passes limitDaily through to the daily-count check.
        DomesticLog.info("自定义打点事件：" + eventName + " " + value)
        try {
            trackEvent(eventName, null, limitDaily)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点位类型
     */
    fun track(eventName: String?) {
        DomesticLog.info("自定义打点事件：$eventName")
        try {
            trackEvent(eventName, null, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置打点配置
     */
    private fun setTrackerConfig(config: TrackerConfig?) {
        if (config != null) {
            this.config = config
        }
    }

    /**
     * The JVM initializes this holder on first use, giving one instance per process.
     */
    private object SingletonHolder {
        private val instance = TrackerPoint()

        fun getInstance(): TrackerPoint {
            return instance
        }
    }
}
