// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.relationship.FriendInfoResult).
package com.tencent.imsdk.relationship;

public class FriendInfoResult {
    private final String userID;
    private final FriendInfo friendInfo = new FriendInfo();

    public FriendInfoResult(String userID) { this.userID = userID; }

    public String getUserID() { return userID; }

    public FriendInfo getFriendInfo() { return friendInfo; }
}
