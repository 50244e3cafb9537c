// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.relationship.FriendInfo).
package com.tencent.imsdk.relationship;

import java.util.HashMap;

public class FriendInfo {
    private final HashMap<String, byte[]> friendCustomInfo = new HashMap<>();
    private final UserInfo userInfo = new UserInfo();

    /** Custom friend fields by key, as the IM server side set them. */
    public HashMap<String, byte[]> getFriendCustomInfo() { return friendCustomInfo; }

    public UserInfo getUserInfo() { return userInfo; }
}
