/*
 * One static CallBackObj receives IM messages; a new setImMsgCallback replaces the old one, and
 * null messages or an empty slot are ignored.
 */
package app.manager;

import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.jaltavel.baselibrary.callback.CallBackObj;

public class ImMsgCallbackHolder {
    public static CallBackObj callback;


    public static void setImMsgCallback(CallBackObj cb) {
        callback = cb;
    }

    public static void dispatchImMsg(TLCFImMsgInfo obj) {
        if (callback != null && obj != null) {
            callback.onBack(obj);
        }
    }

}
