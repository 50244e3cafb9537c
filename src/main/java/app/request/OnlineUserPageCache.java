/*
 * Holds an online-user list response in one lazily built instance; clear() sets the field back to
 * null, and the class has no other code that reads or assigns that field.
 */
package app.request;

import com.jaltavel.baselibrary.bean.TLDCRespondOnlineUserList;

public class OnlineUserPageCache {

    private static OnlineUserPageCache instance;
    private TLDCRespondOnlineUserList onlineUsers;

    private OnlineUserPageCache() {
    }

    public static OnlineUserPageCache getInstance() {
        if (null == instance) {
            synchronized (OnlineUserPageCache.class) {
                instance = new OnlineUserPageCache();
            }
        }
        return instance;
    }

    public void clear() {
        onlineUsers = null;
    }
}
