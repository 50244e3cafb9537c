/*
 * A single static slot for a CallEventTypeCallback: setting a callback replaces any earlier one,
 * and dispatchEvent drops the event when the slot or the data is null.
 */
package app.manager;

import com.jaltavel.baselibrary.callback.CallEventTypeCallback;
import com.jaltavel.baselibrary.eventbus.TLCFEventCallData;

public class EventCallbackHolder {
    public static CallEventTypeCallback callback;

    public static void setEventCallback(CallEventTypeCallback cb) {
        callback = cb;
    }

    public static void dispatchEvent(TLCFEventCallData callData) {
        if (callback != null && callData != null) {
            callback.back(callData);
        }
    }
}
