/*
 * Listener receiving a message and two ints, matching RequestCallback.onFail.
 */
package com.jaltavel.baselibrary.utils.http;

public interface CallbackStringIntInt {
    void onCallback(String msg, int code, int extra);
}
