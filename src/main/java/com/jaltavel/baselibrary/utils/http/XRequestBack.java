/*
 * Adapts RequestCallback to one of three callback shapes, chosen by which constructor was used;
 * each constructor sets just one field. The no-argument constructor sets none, so results are
 * dropped.
 */
package com.jaltavel.baselibrary.utils.http;

import com.jaltavel.baselibrary.callback.RequestCallback;

import app.config2.DomesticLog;

public class XRequestBack implements RequestCallback {
    private CallbackIntString callbackStrInt;
    private CallbackStringIntInt callbackStrIntInt;
    private CallbackObjectStrIntInt callbackObjStrIntInt;

    public XRequestBack() {
    }

    public XRequestBack(CallbackIntString requestCallback) {
        this.callbackStrInt = requestCallback;
    }

    public XRequestBack(CallbackStringIntInt requestCallback) {
        this.callbackStrIntInt = requestCallback;
    }

    public XRequestBack(CallbackObjectStrIntInt requestCallback) {
        this.callbackObjStrIntInt = requestCallback;
    }

    @Override
    public void onFail(String msg, int code, int postId) {
        DomesticLog.info("当前登录返回信息:" + code + " msg:" + msg);
        // Failures with code 2 or 7 are logged but reach no callback.
        if (code == 2 || code == 7) {
            return;
        } else {
            if (callbackStrInt != null) {
                callbackStrInt.onCallback(code, msg);
            } else if (callbackStrIntInt != null) {
                callbackStrIntInt.onCallback(msg, code, postId);
            } else if (callbackObjStrIntInt != null) {
                // This shape takes a data object, which is null on failure.
                callbackObjStrIntInt.onCallback(null, msg, code, postId);
            }
        }
    }

    @Override
    public void onSuccess(Object object, String msg, int code, int postId) {


        // Success forwards the code and message unchanged; only the object-taking callback also
        // receives the data.
        if (callbackStrInt != null) {
            callbackStrInt.onCallback(code, msg);
        } else if (callbackStrIntInt != null) {
            callbackStrIntInt.onCallback(msg, code, postId);
        } else if (callbackObjStrIntInt != null) {
            callbackObjStrIntInt.onCallback(object, msg, code, postId);
        }
    }
}
