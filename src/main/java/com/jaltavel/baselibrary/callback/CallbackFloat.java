/*
 * Listener with one method that receives a single float value.
 */
package com.jaltavel.baselibrary.callback;

public interface CallbackFloat {
    void onBack(float value);
}
