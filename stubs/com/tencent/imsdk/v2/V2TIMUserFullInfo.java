// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMUserFullInfo): a user id and the nickname the
// in-process IM knows (none is ever set, so it is empty).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private final String userID;
    private final String nickName;

    public V2TIMUserFullInfo(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName;
    }

    public String getUserID() { return userID; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return ""; }
}
