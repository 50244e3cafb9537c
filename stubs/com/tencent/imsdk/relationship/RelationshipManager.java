// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.relationship.RelationshipManager): friend data
// of the in-process IM; custom friend fields are only those the IM server side sets (setFriendCustomInfo).
package com.tencent.imsdk.relationship;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelationshipManager {
    private static final RelationshipManager INSTANCE = new RelationshipManager();
    /** Custom friend fields by owner + " " + friend, as the IM server side stores them. */
    private final Map<String, Map<String, byte[]>> customInfo = new HashMap<>();

    private RelationshipManager() {}

    public static RelationshipManager getInstance() { return INSTANCE; }

    /** The IM server side: sets a custom field (e.g. "Talk") of the owner's friend; a null value removes it. */
    public synchronized void setFriendCustomInfo(String ownerID, String friendID, String key, byte[] value) {
        Map<String, byte[]> fields = customInfo.computeIfAbsent(ownerID + " " + friendID, k -> new HashMap<>());
        if (value == null) fields.remove(key);
        else fields.put(key, value);
    }

    public synchronized void getFriendsInfo(List<String> userIDList, IMCallback<List<FriendInfoResult>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            callback.fail(6014, "not logged in", null);
            return;
        }
        List<FriendInfoResult> result = new ArrayList<>();
        if (userIDList != null) for (String id : userIDList) {
            FriendInfoResult info = new FriendInfoResult(id);
            Map<String, byte[]> fields = customInfo.get(me + " " + id);
            if (fields != null) info.getFriendInfo().getFriendCustomInfo().putAll(fields);
            result.add(info);
        }
        callback.success(result);
    }
}
