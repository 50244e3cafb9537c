/*
 * Static logging front end. Each method lazily reads whether logging is enabled and writes
 * non-empty messages to the xlog Log under a fixed tag. When ChannelUtils.useTestId is set, it
 * also appends a timestamped TLDCLogBean to the shared in-memory list. All methods share the
 * static enabled, flag and list fields, so the first call made after ActivityManager2 returns an
 * Application fixes the enabled state for the rest of the process.
 */
package app.config2;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.mars.xlog.Log;
import com.jaltavel.baselibrary.bean.TLDCLogBean;

import java.util.ArrayList;
import java.util.List;

public class DomesticLog {
    /**
     * Stays false until init finds an Application, so messages logged before then are dropped.
     */
    public static boolean enabled=false;
    /**
     * -1 means not yet initialized; init sets it to 1 once and never resets it.
     */
    public static int flag=-1;
    /**
     * Entries are only appended here; nothing in this class clears or reads the list.
     */
    public static List<TLDCLogBean> list=new ArrayList<>();


    public static void info(String msg) {
        init();
        if (enabled&&!TextUtils.isEmpty(msg)) {
            Log.i("ZyDomestic_", ""+msg);
            if (ChannelUtils.useTestId){
                list.add(new TLDCLogBean("d",TimeUtils.formatTime(System.currentTimeMillis())+">"+""+msg));
            }
        }
    }


    public static void infoTagged(String tag, String msg) {
        init();
        if (enabled&&!TextUtils.isEmpty(msg)) {
            Log.i("ZyDomestic_", tag+"_"+msg);
            if (ChannelUtils.useTestId){
                list.add(new TLDCLogBean("d",TimeUtils.formatTime(System.currentTimeMillis())+">"+msg));
            }
        }
    }


    public static void error(String msg) {
        init();
        if (enabled&&!TextUtils.isEmpty(msg)) {
            Log.e("ZyDomestic_", ""+msg);
            if (ChannelUtils.useTestId){
                list.add(new TLDCLogBean("e",TimeUtils.formatTime(System.currentTimeMillis())+">"+msg));
            }
        }
    }


    public static void errorTagged(String tag, String msg) {
        init();
        if (enabled&&!TextUtils.isEmpty(msg)) {
            Log.e("ZyDomestic_", tag+"_"+msg);
            if (ChannelUtils.useTestId){
                list.add(new TLDCLogBean("d",TimeUtils.formatTime(System.currentTimeMillis())+">"+msg));
            }
        }
    }

    /**
     * Retries on every call while the Application is null, so calls made that early neither log
     * nor change flag.
     */
    private static void init(){
        if (flag==-1){
            Application application=ActivityManager2.getApplication();
            if (application!=null){
                flag=1;
                enabled=CommonUtil.isLogEnabled(application);
            }
        }
    }

    /**
     * Logged at error level with a fixed prefix so flow steps stand out, and stored as an "e"
     * entry.
     */
    public static void flow(String msg) {
        init();
        if (enabled&&!TextUtils.isEmpty(msg)) {
            Log.e("ZyDomestic_", "ZyDomestic_"+"流程："+msg);
            if (ChannelUtils.useTestId){
                list.add(new TLDCLogBean("e",TimeUtils.formatTime(System.currentTimeMillis())+">"+msg));
            }
        }
    }

    public static void infoDev(String msg) {
        init();
        if (enabled&&!TextUtils.isEmpty(msg)) {
            Log.i("ZyDomestic_Alex_", msg);
            if (ChannelUtils.useTestId){
                list.add(new TLDCLogBean("i",TimeUtils.formatTime(System.currentTimeMillis())+">"+msg));
            }
        }
    }

    public static void print(String msg) {
        init();
        if (enabled&&!TextUtils.isEmpty(msg)) {
            Log.e("ZyDomestic_", "print："+msg);
            if (ChannelUtils.useTestId){
                list.add(new TLDCLogBean("e",TimeUtils.formatTime(System.currentTimeMillis())+">"+msg));
            }
        }
    }

    /**
     * Calls init first, so the answer can change from false to true once the Application becomes
     * available.
     */
    public static boolean isEnabled() {
        init();
        return enabled;
    }
}
