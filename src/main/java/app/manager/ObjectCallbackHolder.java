/*
 * Forwards any object, null included, to the single registered callback; nothing happens while no
 * callback is set.
 */
package app.manager;

import com.jaltavel.baselibrary.callback.CallBackObj;

public class ObjectCallbackHolder {
    private static CallBackObj callback;


    public static void setCallback(CallBackObj cb) {
        callback = cb;
    }

    public static void dispatch(Object obj) {
        if (callback != null) {
            callback.onBack(obj);
        }
    }
}
