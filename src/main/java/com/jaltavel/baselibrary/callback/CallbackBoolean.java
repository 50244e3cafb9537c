/*
 * Listener with one method that receives a single boolean value.
 */
package com.jaltavel.baselibrary.callback;

public interface CallbackBoolean {
    void onBack(boolean value);
}
