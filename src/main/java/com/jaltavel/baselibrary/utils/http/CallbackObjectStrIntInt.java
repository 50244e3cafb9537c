/*
 * Listener receiving a result object, a message and two ints, matching RequestCallback.onSuccess.
 */
package com.jaltavel.baselibrary.utils.http;

public interface CallbackObjectStrIntInt {
    void onCallback(Object obj, String msg, int code, int extra);
}
