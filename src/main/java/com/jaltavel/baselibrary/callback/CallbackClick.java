/*
 * Listener with separate methods for a single click and a double click.
 */
package com.jaltavel.baselibrary.callback;

public interface CallbackClick {
    void onSingleClick();

    void onDoubleClick();
}
