/*
 * Default RequestCallback that relays a result to at most one of three callback shapes, picked by
 * the constructor used; with the no-argument constructor nothing is relayed, so subclasses here
 * override both methods and call super before their own handling. Failures with code 2 or 7 go to
 * ForbidDialogManager instead of any relayed callback.
 */
package app.request;

import app.jallalix.ForbidDialogManager;

import com.jaltavel.baselibrary.callback.RequestCallback;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.jaltavel.baselibrary.utils.http.CallbackObjectStrIntInt;
import com.jaltavel.baselibrary.utils.http.CallbackStringIntInt;

import app.config2.DomesticLog;

/**
 * 请求回调默认方法类
 */
public class RequestCallbackAdapter implements RequestCallback {

    private CallbackIntString callbackStrInt;
    private CallbackStringIntInt callbackStrIntInt;
    private CallbackObjectStrIntInt callbackObjStrIntInt;

    public RequestCallbackAdapter() {
    }

    public RequestCallbackAdapter(CallbackIntString callbackStrInt) {
        this.callbackStrInt = callbackStrInt;
    }

    public RequestCallbackAdapter(CallbackStringIntInt callbackStrIntInt) {
        this.callbackStrIntInt = callbackStrIntInt;
    }

    public RequestCallbackAdapter(CallbackObjectStrIntInt callbackObjStrIntInt) {
        this.callbackObjStrIntInt = callbackObjStrIntInt;
    }

    @Override
    public void onFail(String msg, int code, int messageNumber) {
        DomesticLog.info("当前登录返回信息:" + code + " msg:" + msg);
        // Codes 2 and 7 are handled only by the dialog; the wrapped callback is not told of these
        // failures.
        if (code == 2 || code == 7) {
            ForbidDialogManager.getInstance().showForCode(msg, code);
        } else {
            if (this.callbackStrInt != null) {
                this.callbackStrInt.onCallback(code, msg);
            } else if (this.callbackStrIntInt != null) {
                this.callbackStrIntInt.onCallback(msg, code, messageNumber);
            } else if (this.callbackObjStrIntInt != null) {
                // This shape has an object slot, passed null on failure because there is no
                // payload.
                this.callbackObjStrIntInt.onCallback(null, msg, code, messageNumber);
            }
        }
    }

    @Override
    public void onSuccess(Object obj, String msg, int code, int messageNumber) {
        // Success has no code check, so whatever code arrives here reaches the wrapped callback
        // unchanged.
        if (this.callbackStrInt != null) {
            this.callbackStrInt.onCallback(code, msg);
        } else if (this.callbackStrIntInt != null) {
            this.callbackStrIntInt.onCallback(msg, code, messageNumber);
        } else if (this.callbackObjStrIntInt != null) {
            this.callbackObjStrIntInt.onCallback(obj, msg, code, messageNumber);
        }
    }
}
