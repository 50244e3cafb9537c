/*
 * Listener with one method that receives a string together with an int type.
 */
package com.jaltavel.baselibrary.callback;

public interface CallbackStringInt {
    void onBack(String value, int type);
}
