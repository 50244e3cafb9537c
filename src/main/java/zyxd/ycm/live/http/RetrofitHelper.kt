package zyxd.ycm.live.http

import com.jaltavel.baselibrary.utils.http.XRetrofitHelper

/**
 * The app module's entry to the backend: its [ApiService] runs on XRetrofitHelper's client (same base URL,
 * interceptors and encryption); [reset] drops both so the next call uses the current base URL.
 */
object RetrofitHelper {
    private var service: ApiService? = null

    @Synchronized
    fun service(): ApiService = service ?: XRetrofitHelper.createApis(ApiService::class.java).also { service = it }

    @Synchronized
    fun reset() {
        service = null
        XRetrofitHelper.reset()
    }
}
