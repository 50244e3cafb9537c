package com.jaltavel.baselibrary.utils.http.log

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/** Where the HTTP logging interceptor writes: the app's log. */
class MyLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.i("OkHttp", message)
    }
}
