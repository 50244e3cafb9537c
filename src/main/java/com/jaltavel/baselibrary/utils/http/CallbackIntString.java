/*
 * Listener with one method that receives an int code and a message string.
 */
package com.jaltavel.baselibrary.utils.http;

public interface CallbackIntString {
    void onCallback(int code, String msg);
}
