// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.relationship.UserInfo).
package com.tencent.imsdk.relationship;

import java.util.HashMap;

public class UserInfo {
    private final HashMap<String, byte[]> customUserInfo = new HashMap<>();

    /** Custom profile fields by key; the in-process IM stores none. */
    public HashMap<String, byte[]> getCustomUserInfoString() { return customUserInfo; }
}
