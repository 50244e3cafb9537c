// Stand-in for Mars xlog (com.tencent.mars.xlog.Log, a native file logger): lines go to android.util.Log.
package com.tencent.mars.xlog;

public class Log {
    public static void i(String tag, String msg) { android.util.Log.i(tag, msg); }

    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }
}
