/*
 * Skips this file provider's base initialization and logs an error instead whenever
 * UiStyle.shouldInterceptInit() returns true.
 */
package zyxd.ycm.live.utils

import android.content.Context
import android.content.pm.ProviderInfo
import app.config2.DomesticLog
import com.blankj.utilcode.util.UtilsFileProvider
import style.UiStyle

class UtilsFileProvider2:UtilsFileProvider() {

    override fun attachInfo(context: Context, info: ProviderInfo) {
        if (UiStyle.shouldInterceptInit()){
            DomesticLog.error("拦截初始化")
        }else{
            super.attachInfo(context, info)
        }
    }
}
