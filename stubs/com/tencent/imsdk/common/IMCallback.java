// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.common.IMCallback): wraps a public callback
// (V2TIMCallback or V2TIMValueCallback) and passes the result on to it.
package com.tencent.imsdk.common;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public abstract class IMCallback<T> {
    protected final Object callback;

    public IMCallback(Object callback) { this.callback = callback; }

    @SuppressWarnings("unchecked")
    public void success(T data) {
        if (callback instanceof V2TIMCallback) ((V2TIMCallback) callback).onSuccess();
        else if (callback instanceof V2TIMValueCallback) ((V2TIMValueCallback<T>) callback).onSuccess(data);
    }

    public void fail(int code, String msg) {
        if (callback instanceof V2TIMCallback) ((V2TIMCallback) callback).onError(code, msg);
        else if (callback instanceof V2TIMValueCallback) ((V2TIMValueCallback<?>) callback).onError(code, msg);
    }

    public void fail(int code, String msg, T data) { fail(code, msg); }
}
