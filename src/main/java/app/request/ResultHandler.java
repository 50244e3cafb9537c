/*
 * Turns a finished HTTP result into a RequestCallback call in three variants sharing one rule: a
 * null result is a network failure reported with code 0, a result with code 0 is success carrying
 * its data and message, and any other code is a failure carrying the server's message and code.
 * The variants differ in logging and in the messageNumber passed on, which is 0 except in
 * handleResultWithIndex. With a null callback nothing is logged or called. The activity and obj
 * parameters are not read.
 */
package app.request;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.config2.DomesticLog;

public class ResultHandler {

    // 处理结果
    protected static void handleActivityResult(Activity activity, TLDCHttpResult result, RequestCallback callback, String tag, Throwable error,Object obj) {
        // A null result means no response came back; the caller sees a fixed network-error text,
        // while the tag and the exception message go only to the log.
        if (result == null) { // 未知错误
            if (callback != null) {
                String msg = tag + "数据加载失败";
                if (error != null) {
                    msg += " error:" + error.getMessage();
                }
                DomesticLog.info(msg);
                callback.onFail("网络异常，请稍后重试！", 0, 0);
            }
        } else { // 响应结果
            // Example: code 0 with data D calls onSuccess(D, msg, 0, 0); code 5 calls onFail(msg,
            // 5, 0).
            if (result.getCode() == 0) {
                if (callback != null) {
                    String msg = tag + "数据加载成功：";
                    DomesticLog.info(msg + result.toString());
                    callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
                }
            } else {
                if (callback != null) {
                    String msg = tag + "数据加载失败:" + result.getMsg();
                    if (error != null) {
                        msg += " error:" + error.getMessage();
                    }
                    DomesticLog.info(msg);
                    callback.onFail(result.getMsg(), result.getCode(), 0);
                }
            }
        }
    }

    // 处理结果
    protected static void handleResult(TLDCHttpResult result, RequestCallback callback, String tag, Throwable error,Object obj) {
        if (result == null) { // 未知错误
            if (callback != null) {
                String msg = tag + "数据加载失败";
                if (error != null) {
                    msg += " error:" + error.getMessage();
                    // Written to the flow log only when an exception is present, in addition to
                    // the info log below.
                    DomesticLog.flow("錯誤1：" + msg);
                }
                DomesticLog.info(msg);
                callback.onFail("网络异常，请稍后重试！", 0, 0);
            }
        } else { // 响应结果
            if (result.getCode() == 0) {
                if (callback != null) {
                    String msg = tag + "数据加载成功：";
                    DomesticLog.info(msg + result.toString());
                    callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
                }
            } else {
                if (callback != null) {
                    String msg = tag + "数据加载失败:" + result.getMsg();
                    if (error != null) {
                        msg += " error:" + error.getMessage();
                    }
                    // Unlike the activity variant, server failures here go to the flow log rather
                    // than the info log.
                    DomesticLog.flow("錯誤2：" + msg);
                    callback.onFail(result.getMsg(), result.getCode(), 0);
                }
            }
        }
    }

    // 处理结果，回调时带上 messageNumber
    protected static void handleResultWithIndex(TLDCHttpResult result, RequestCallback callback, String tag, Throwable error,Object obj,int messageNumber) {
        // Same branches as handleResult; the only difference is that messageNumber is passed to
        // both onSuccess and onFail instead of 0, e.g. messageNumber 3 with a null result gives
        // onFail(network text, 0, 3).
        if (result == null) { // 未知错误
            if (callback != null) {
                String msg = tag + "数据加载失败";
                if (error != null) {
                    msg += " error:" + error.getMessage();
                    DomesticLog.flow("錯誤1：" + msg);
                }
                DomesticLog.info(msg);
                callback.onFail("网络异常，请稍后重试！", 0, messageNumber);
            }
        } else { // 响应结果
            if (result.getCode() == 0) {
                if (callback != null) {
                    String msg = tag + "数据加载成功：";
                    DomesticLog.info(msg + result.toString());
                    callback.onSuccess(result.getData(), result.getMsg(), result.getCode(),messageNumber);
                }
            } else {
                if (callback != null) {
                    String msg = tag + "数据加载失败:" + result.getMsg();
                    if (error != null) {
                        msg += " error:" + error.getMessage();
                    }
                    DomesticLog.flow("錯誤2：" + msg);
                    callback.onFail(result.getMsg(), result.getCode(), messageNumber);
                }
            }
        }
    }
}
