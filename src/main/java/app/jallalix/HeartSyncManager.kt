/*
 * Sends heartbeats for the logged-in user and takes the sync spacing from the server reply.
 * onHeartbeatTick gets a running count and does nothing while CacheData.mUserId is 0. When
 * ChatManager is in state 1, it moves it to 2 and syncs after one second; otherwise it syncs on
 * every heartInterval-th count.
 */
package app.jallalix

import app.config2.AvatarBackgroundPicker
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.ActivityManager2
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.jaltavel.baselibrary.bean.TLDCHeartTime
import com.tencent.imsdk.v2.V2TIMManager
import zyxd.ycm.live.data.CacheData

class HeartSyncManager {
    private var heartInterval = 5

    private fun startSync() {
        if (!CommonUtil.checkInterval(1000)) {
            return
        }
        DomesticLog.errorTagged("IMInitLogin_", "当前IM登录状态==>" + V2TIMManager.getInstance().loginStatus)
        ApiCalls.sendHeartbeat(CacheData.mUserId, null, object : RequestCallbackAdapter() {
            override fun onSuccess(data: Any, msg: String, code: Int, reqId: Int) {
                super.onSuccess(data, msg, code, reqId)
                AvatarBackgroundPicker.isGirlBackground = false
                val heartTime = data as? TLDCHeartTime
                // Example: a reply with a = 3 puts later syncs on counts 3, 6 and 9. A reply that
                // is not a TLDCHeartTime resets the spacing to 5.
                heartInterval = heartTime?.a ?: 5
                DomesticLog.errorTagged("IMInitLogin_", "APP 心跳同步成功" + heartTime + "  " + msg)
            }

            override fun onFail(errMsg: String, errCode: Int, reqId: Int) {
                super.onFail(errMsg, errCode, reqId)
                heartInterval = 5
                DomesticLog.errorTagged("IMInitLogin_", "APP 心跳同步失败")
            }
        })
    }

    // 每隔 heartInterval 次计数同步一次心跳
    fun onHeartbeatTick(count: Int) {
        if (CacheData.mUserId == 0L) return
        if (ChatManager.getInstance().getState() == 1) {
            ChatManager.getInstance().setState(2)
            ActivityManager2.mainHandler.postDelayed({ startSync() }, 1000)
        } else if (count != 0 && count % heartInterval == 0 && CommonUtil.checkCooldown(5000)) {
            startSync()
        }
    }
}
