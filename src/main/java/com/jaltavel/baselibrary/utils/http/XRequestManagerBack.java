/*
 * Turns a TLDCHttpResult into a call on an XRequestBack. A null result is treated as a network
 * failure, reported with a fixed message and code 0. A result with code 0 becomes onSuccess with
 * its data, and any other code becomes onFail with the server's message and code. The three
 * overloads differ only in whether they pass a postId and whether a null result is gated by
 * CommonUtil.isRetryAllowed.
 */
package com.jaltavel.baselibrary.utils.http;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;

import app.config2.CommonUtil;
import app.config2.DomesticLog;

public class XRequestManagerBack {


    protected static void callback(TLDCHttpResult result, XRequestBack requestCallback, String tag, Throwable th, Object obj) {
        // Nothing is logged or reported when requestCallback is null; the Throwable only enriches
        // the log text.
        if (result == null) {
            if (requestCallback != null) {
                String msg = tag + "数据加载失败";
                if (th != null) {
                    msg = msg + " error:" + th.getMessage();

                    DomesticLog.flow("錯誤1：" + msg);
                }
                DomesticLog.info(msg);
                // This overload reports every null result, with no retry gate, and always passes
                // postId 0.
                requestCallback.onFail("网络异常，请稍后重试！", 0,0);

            }

        } else {
            // Code 0 is the only success value; a non-zero code fails even when data is present.
            if (result.getCode() == 0) {
                if (requestCallback != null) {
                    String msgJj = tag + "数据加载成功：";
                    DomesticLog.info(msgJj + result.toString());
                    requestCallback.onSuccess(result.getData(), result.getMsg(), result.getCode(),0);
                }
            } else {
                if (requestCallback != null) {
                    String msg = tag + "数据加载失败:" + result.getMsg();
                    if (th != null) {
                        msg = msg + " error:" + th.getMessage();
                    }
                    DomesticLog.flow("錯誤2：" + msg);
                    requestCallback.onFail(result.getMsg(), result.getCode(),0);
                }
            }
        }
    }


    /**
     * Same as the first overload, but passes the caller's postId on success and on server-code
     * failure.
     */
    protected static void callback(TLDCHttpResult result, XRequestBack requestCallback, String tag, Throwable th, Object obj, int postId) {
        if (result == null) {
            if (requestCallback != null) {
                String msg = tag + "数据加载失败";
                if (th != null) {
                    msg = msg + " error:" + th.getMessage();

                    DomesticLog.flow("錯誤1：" + msg);
                }
                DomesticLog.info(msg);

                // When CommonUtil.isRetryAllowed(1000) returns false, the caller receives no
                // callback at all for this network failure.
                if (!CommonUtil.isRetryAllowed(1000)) {
                    return;
                }
                // The network-failure path passes postId 0, not the caller's postId.
                requestCallback.onFail("网络异常，请稍后重试！", 0, 0);

            }

        } else {
            if (result.getCode() == 0) {
                if (requestCallback != null) {
                    String msgJj = tag + "数据加载成功：";
                    DomesticLog.info(msgJj + result.toString());
                    requestCallback.onSuccess(result.getData(), result.getMsg(), result.getCode(), postId);
                }
            } else {
                if (requestCallback != null) {
                    String msg = tag + "数据加载失败:" + result.getMsg();
                    if (th != null) {
                        msg = msg + " error:" + th.getMessage();
                    }
                    DomesticLog.flow("錯誤2：" + msg);
                    requestCallback.onFail(result.getMsg(), result.getCode(), postId);
                }
            }
        }
    }


    /**
     * Same flow as the gated overload, but every callback gets postId 0, and a server-code failure
     * is logged through info rather than flow.
     */
    protected static void callback(Activity activity, TLDCHttpResult result, XRequestBack requestCallback, String tag, Throwable th, Object obj) {
        if (result == null) {
            if (requestCallback != null) {
                String msg = tag + "数据加载失败";
                if (th != null) {
                    msg = msg + " error:" + th.getMessage();
                }
                DomesticLog.info(msg);
                if (!CommonUtil.isRetryAllowed(1000)) {
                    return;
                }
                requestCallback.onFail("网络异常，请稍后重试！",0,0);
            }
        } else {
            if (result.getCode() == 0) {
                if (requestCallback != null) {
                    String msgJj = tag + "数据加载成功：";
                    DomesticLog.info(msgJj + result.toString());
                    requestCallback.onSuccess(result.getData(), result.getMsg(), result.getCode(),0);
                }
            } else {
                if (requestCallback != null) {
                    String msg = tag + "数据加载失败:" + result.getMsg();
                    if (th != null) {
                        msg = msg + " error:" + th.getMessage();
                    }
                    DomesticLog.info(msg);
                    requestCallback.onFail(result.getMsg(), result.getCode(),0);
                }
            }
        }
    }


}
