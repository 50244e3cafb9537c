/*
 * Listener with one method that receives a single string value.
 */
package com.jaltavel.baselibrary.callback;

public interface CallbackString {
    void onBack(String value);
}
