/*
 * Request outcome listener: onFail gets a message and two ints; onSuccess also gets a result
 * object.
 */
package com.jaltavel.baselibrary.callback;

public interface RequestCallback {
    void onFail(String msg, int code, int extra);

    void onSuccess(Object obj, String msg, int code, int extra);
}
