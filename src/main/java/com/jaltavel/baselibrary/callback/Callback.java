/*
 * Argument-free listener: one method, called to signal that something happened.
 */
package com.jaltavel.baselibrary.callback;

public interface Callback {
    void callback();
}
