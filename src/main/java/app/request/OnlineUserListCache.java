/*
 * Singleton wrapper around one online-user list response, created on first getInstance call;
 * clear() resets that per-instance field to null, and nothing else in the class touches it.
 */
package app.request;

import com.jaltavel.baselibrary.bean.TLDCRespondOnlineUserList;

public class OnlineUserListCache {

    private static OnlineUserListCache instance;
    private TLDCRespondOnlineUserList onlineUsers;

    private OnlineUserListCache() {
    }

    public static OnlineUserListCache getInstance() {
        if (null == instance) {
            synchronized (OnlineUserListCache.class) {
                instance = new OnlineUserListCache();
            }
        }
        return instance;
    }

    public void clear() {
        onlineUsers = null;
    }


}
