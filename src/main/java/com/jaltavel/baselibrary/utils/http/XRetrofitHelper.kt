/*
 * Builds and caches the Retrofit instance and the ApiServiceNew proxy used for HTTP calls.
 * getRetrofit creates Retrofit lazily from the current base URL and a freshly built OkHttpClient.
 * service caches a proxy made from that Retrofit, and createApis makes other interface proxies
 * from it. reset drops both cached objects, so the next call rebuilds them and picks up whatever
 * base URL CommonUtil returns at that time.
 */
package com.jaltavel.baselibrary.utils.http

import android.util.Log

import com.jaltavel.baselibrary.utils.http.api.ApiServiceNew
import com.jaltavel.baselibrary.utils.http.interceptor.ApiCodeInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.CacheInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.HeaderInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.RequestEncryptInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.ResponseDecryptInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.SaveCookieInterceptor
import com.jaltavel.baselibrary.utils.http.log.MyLogger

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import app.NoneResult

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import app.config2.AppConfig3
import app.config2.AppContextStore
import app.config2.CommonUtil
import app.config2.DomesticLog

object XRetrofitHelper {

    private var retrofit: Retrofit? = null
    val VERIFY_HOST_NAME_ARRAY: Array<String> = arrayOf()

    private var apiService: ApiServiceNew? = null

    /**
     * A getter, not a stored value: every read builds a new client with its own cache and
     * interceptors. Only getRetrofit reads it, once per Retrofit build.
     */
    private val okHttpClient: OkHttpClient
        get() {
            Log.e("homenamever", "---111")
            val builder = OkHttpClient().newBuilder()

            Log.e("homenamever", "---222")
            val mLogger = MyLogger()

            val loggingInterceptor = HttpLoggingInterceptor(mLogger)
            // Level NONE makes the logging interceptor pass traffic through without logging it.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

            val cacheFile = File(AppContextStore.application.getCacheDir(), "cache")
            // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache, kept in a "cache" folder inside
            // the app's cache directory.
            val cache = Cache(cacheFile, (50 * 1024 * 1024).toLong())

            val noneResult = NoneResult

            builder.addInterceptor(loggingInterceptor)

            // OkHttp calls these interceptors in the order added for requests and in reverse for
            // responses. For example, ApiCodeInterceptor sees responses only after
            // ResponseDecryptInterceptor has handled them, so reordering changes what each stage
            // sees.
            builder.addInterceptor(HeaderInterceptor())
            builder.addInterceptor(ApiCodeInterceptor())
            builder.addInterceptor(RequestEncryptInterceptor())
            builder.addInterceptor(ResponseDecryptInterceptor())
            // Connect, read and write each time out after 60 seconds, and failed connections are
            // retried.
            builder
                .addInterceptor(SaveCookieInterceptor())
                .addInterceptor(CacheInterceptor())
                .cache(cache)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
            val build = builder.build()

            return build
        }

    /**
     * 获取Retrofit对象
     */
    private fun getRetrofit(): Retrofit? {
        // The outer check skips the lock once Retrofit exists, and the inner check stops two
        // waiting threads from each building one.
        if (retrofit == null) {
            synchronized(XRetrofitHelper::class.java) {
                if (retrofit == null) {
                    DomesticLog.info("重置网络请求")
                    retrofit = Retrofit.Builder()
                        .baseUrl(CommonUtil.getBaseUrl())
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                }
            }
        }
        return retrofit
    }



    /**
     * Only clears references and AppConfig3.networkConfigText; nothing is rebuilt until the next
     * service or createApis call.
     */
    fun reset() {
        apiService = null
        retrofit = null
        AppConfig3.networkConfigText = ""
    }

    /**
     * 获取 Service 对象
     */
    fun service(): ApiServiceNew {
        synchronized(XRetrofitHelper::class.java) {
            // If either object is missing, both are cleared and rebuilt together, so the proxy
            // always comes from the current Retrofit. getRetrofit re-enters the same monitor,
            // which JVM locks allow.
            if (apiService == null || retrofit == null) {
                retrofit = null
                apiService = null
                val retrofit = getRetrofit()
                apiService = retrofit!!.create(ApiServiceNew::class.java)
                return apiService!!
            }
            return apiService!!
        }
    }

    /**
     * 获取 Retrofit 的 API 对象
     */
    fun <T> createApis(apis: Class<T>): T {
        // Not cached: each call returns a new proxy built from the current Retrofit.
        return getRetrofit()!!.create(apis)
    }

}
