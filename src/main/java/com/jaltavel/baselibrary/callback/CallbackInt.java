/*
 * Listener with one method that receives a single int value.
 */
package com.jaltavel.baselibrary.callback;

public interface CallbackInt {
    void onBack(int value);
}
