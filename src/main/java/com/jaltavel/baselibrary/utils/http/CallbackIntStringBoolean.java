/*
 * Listener with one method that receives an int count, a text string and a boolean flag.
 */
package com.jaltavel.baselibrary.utils.http;

public interface CallbackIntStringBoolean {
    void onCallback(int count, String text, boolean flag);
}
