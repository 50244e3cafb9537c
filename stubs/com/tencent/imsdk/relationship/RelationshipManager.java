// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.relationship.RelationshipManager): friend data
// of the in-process IM, where no custom fields are ever stored.
package com.tencent.imsdk.relationship;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

public class RelationshipManager {
    private static final RelationshipManager INSTANCE = new RelationshipManager();

    private RelationshipManager() {}

    public static RelationshipManager getInstance() { return INSTANCE; }

    public void getFriendsInfo(List<String> userIDList, IMCallback<List<FriendInfoResult>> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            callback.fail(6014, "not logged in", null);
            return;
        }
        List<FriendInfoResult> result = new ArrayList<>();
        if (userIDList != null) for (String id : userIDList) result.add(new FriendInfoResult(id));
        callback.success(result);
    }
}
