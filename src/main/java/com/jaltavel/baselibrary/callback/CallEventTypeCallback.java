/*
 * Listener with one method that receives a TLCFEventCallData record.
 */
package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.eventbus.TLCFEventCallData;

public interface CallEventTypeCallback {
    void back(TLCFEventCallData data);
}
