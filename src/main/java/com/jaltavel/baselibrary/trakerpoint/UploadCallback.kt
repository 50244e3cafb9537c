/*
 * Handles the result of one tracking upload. On success with limitDaily set, it reads the per-day
 * SpCache counter under key and writes back one more, starting from 0 when the counter is absent.
 * This is the counter TrackerPoint checks before sending. Failures are only logged, so they never
 * count toward the daily cap.
 */
package com.jaltavel.baselibrary.trakerpoint

import com.jaltavel.baselibrary.utils.http.XRequestBack

import app.config2.AppContextStore

import app.config2.SpCache

import app.config2.DomesticLog

class UploadCallback(val limitDaily: Boolean, val key: String) : XRequestBack() {
    override fun onFail(
        message: String?,
        requestCode: Int,
        requestExtra: Int
    ) {
        super.onFail(message, requestCode, requestExtra)
        DomesticLog.info("上传点位失败: $message --- $requestCode---")
    }

    override fun onSuccess(
        `object`: Any?,
        json: String?,
        requestCode: Int,
        requestExtra: Int
    ) {
        super.onSuccess(`object`, json, requestCode, requestExtra)
        DomesticLog.info("上传成功，存储数据: $json --- $requestCode ---")
        if(limitDaily){
            var dataCount = SpCache.getInstance().getInt(key, 0)
            // 更新数据
            dataCount++
            SpCache.getInstance().putInt(key, dataCount)
            DomesticLog.info("上传成功，存储数据: 次数：$dataCount---key:$key")
        }

    }
}
