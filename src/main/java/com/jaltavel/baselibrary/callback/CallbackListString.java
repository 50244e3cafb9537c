/*
 * Listener with one method that receives a list of strings.
 */
package com.jaltavel.baselibrary.callback;

import java.util.List;

public interface CallbackListString {
    void onCallback(List<String> list);
}
