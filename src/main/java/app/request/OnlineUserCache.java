/*
 * Lazily created singleton holding an online-user list response; clear() drops it by setting the
 * field to null, and no other method here reads or writes it.
 */
package app.request;

import com.jaltavel.baselibrary.bean.TLDCRespondOnlineUserList;

public class OnlineUserCache {

    private static OnlineUserCache instance;
    private TLDCRespondOnlineUserList onlineUsers;

    private OnlineUserCache() {
    }

    public static OnlineUserCache getInstance() {
        if (null == instance) {
            synchronized (OnlineUserCache.class) {
                instance = new OnlineUserCache();
            }
        }
        return instance;
    }

    public void clear() {
        onlineUsers = null;
    }

}
