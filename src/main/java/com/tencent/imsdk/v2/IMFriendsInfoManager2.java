/*
 * Fetches friend profile data from RelationshipManager in batches of at most 50 user ids. It
 * caches per-user talk, video, vip and svip flags in a static map keyed by user id.
 * getFriendsInfoList queues ids in totalFriendUserIdList and starts the first batch, and each
 * imCallback result stores its data and calls startGetFriendsInfo for the next batch until the
 * queue is empty. A call that arrives while ids are still queued is parked in
 * newTaskFriendUserIdList with hasNewTask set. The next batch step then drops the rest of the
 * queue and restarts with the parked ids. All state is static, and recycle resets it.
 */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.relationship.FriendInfo;
import com.tencent.imsdk.relationship.FriendInfoResult;
import com.tencent.imsdk.relationship.RelationshipManager;
import com.tencent.imsdk.relationship.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config2.CommonUtil;
import app.config2.DomesticLog;

import zyxd.ycm.live.utils.AppUtil;

public class IMFriendsInfoManager2 {

    /**
     * Values may be null: updateFriendsList stores null for users that returned no custom data.
     */
    private static Map<String, IMFriendsInfo> friendsInfoMap = new HashMap<>();

    // 是否要重新开始获取数据
    private static boolean hasNewTask = false;

    // 总的好友 id list
    private static CopyOnWriteArrayList<String> totalFriendUserIdList = new CopyOnWriteArrayList<>();

    // 新任务 进来的数据
    private static CopyOnWriteArrayList<String> newTaskFriendUserIdList = new CopyOnWriteArrayList<>();

    // 开始处理数据
    private static CopyOnWriteArrayList<String> updateFriendsUserIdList = new CopyOnWriteArrayList<>();

    // 获取好友标信息
    private static IMCallback<List<FriendInfoResult>> imCallback;
    private static V2TIMValueCallback<List<FriendInfoResult>> v2Callback;

    /**
     * Scans a snapshot copy rather than the live map; returns null both when the id is absent and
     * when null was stored for it.
     */
    public static IMFriendsInfo getFriendInfo(String u) {
        Map<String, IMFriendsInfo> map = new HashMap<>();
        map.putAll(friendsInfoMap);
        Set<Map.Entry<String, IMFriendsInfo>> entrySet = map.entrySet();
        for (Map.Entry<String, IMFriendsInfo> entry : entrySet) {
            if (entry == null) {
                continue;
            }
            if (entry.getKey().equals(u)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static void getFriendsInfoList(CopyOnWriteArrayList<String> list) {
        // An empty list returns without logging or touching the queue.
        if (list.size() <= 0) {
            return;
        }
        DomesticLog.flow("更新好友信息 开始：" + list.size());
        // A non-empty queue means a batch chain is running, so the new ids wait for
        // startGetFriendsInfo to pick them up instead of starting a second chain.
        if (totalFriendUserIdList.size() > 0) {
            hasNewTask = true;
            newTaskFriendUserIdList.clear();
            newTaskFriendUserIdList.addAll(list);

        } else {
            hasNewTask = false;
            totalFriendUserIdList.addAll(list);
            // When called from startGetFriendsInfo, list is newTaskFriendUserIdList itself, so its
            // ids must be copied into the queue before this clear empties it.
            newTaskFriendUserIdList.clear();
            startGetFriendsInfo();
        }
    }

    /**
     * Created once until recycle nulls it; its empty handlers do nothing, since results are
     * handled by imCallback's overrides.
     */
    private static void initCallBack() {
        if (v2Callback != null) {
            return;
        }
        v2Callback = new V2TIMValueCallback<List<FriendInfoResult>>() {
            @Override
            public void onSuccess(List<FriendInfoResult> friendInfoResults) {

            }

            @Override
            public void onError(int i, String s) {

            }
        };
    }

    /**
     * Must run after initCallBack, because the IMCallback captures v2Callback at construction and
     * would otherwise wrap null.
     */
    private static void initIMCallback() {
        if (imCallback != null) {
            return;
        }
        // Success stores the results and then asks for the next batch. Both fail paths end in
        // fail(code, msg) (IMCallback's three-argument fail calls it), which asks for the next batch.
        imCallback = new IMCallback<List<FriendInfoResult>>(v2Callback) {
            @Override
            public void success(List<FriendInfoResult> callbackData) {
                applyFriendsInfoList(callbackData);
                restartGetFriendsInfo();
            }

            @Override
            public void fail(int code, String msg, List<FriendInfoResult> callbackData) {
                super.fail(code, msg, callbackData);
            }

            @Override
            public void fail(int code, String msg) {
                super.fail(code, msg);
                restartGetFriendsInfo();
            }
        };
    }

    /**
     * Reuses the cached object for the user if present, so several tags accumulate on one
     * IMFriendsInfo; e.g. Talk then Video for one id both land on the same object.
     */
    private static void parseFriendsInfo(String userId, String tagName, String value) {
        boolean isUpdate = false;
        Set<Map.Entry<String, IMFriendsInfo>> entrySet = friendsInfoMap.entrySet();
        for (Map.Entry<String, IMFriendsInfo> stringIMFriendsInfoEntry : entrySet) {
            if (stringIMFriendsInfoEntry.getKey().equals(userId)) {
                isUpdate = true;
                updateFriendsInfoMap(stringIMFriendsInfoEntry.getValue(), userId, tagName, value);
                break;
            }
        }
        if (!isUpdate) {
            updateFriendsInfoMap(new IMFriendsInfo(), userId, tagName, value);
        }
    }

    /**
     * Each non-null byte value is decoded with the platform default charset before being applied;
     * null values are skipped.
     */
    private static void parseFriendsInfoCustom(HashMap<String, byte[]> map, String userId) {
        Set<Map.Entry<String, byte[]>> entrySet = map.entrySet();
        for (Map.Entry<String, byte[]> stringEntry : entrySet) {
            if (stringEntry == null) {
                continue;
            }
            DomesticLog.flow("更新好友信息 标签：" + userId + "_" + stringEntry.getKey());
            byte[] value = stringEntry.getValue();
            if (value != null) {
                parseFriendsInfo(userId, stringEntry.getKey(), new String(value));
            }
        }
    }

    /**
     * Nulling both callbacks makes the next batch rebuild them.
     */
    public static void recycle() {
        friendsInfoMap.clear();
        hasNewTask = false;
        imCallback = null;
        v2Callback = null;
        totalFriendUserIdList.clear();
        newTaskFriendUserIdList.clear();
        updateFriendsUserIdList.clear();
    }

    /**
     * Example with 120 queued ids: the first call sends ids 0 to 49 and removes 50 from the head,
     * leaving 70; the next sends 50 and leaves 20; the third sends 20 and, since 20 < 50, clears
     * the queue; the fourth, from that callback, logs completion.
     */
    private static void startGetFriendsInfo() {
        // A parked request takes priority: the unsent remainder of the current queue is discarded.
        if (hasNewTask && newTaskFriendUserIdList.size() > 0) {
            DomesticLog.flow("更新好友信息 重新更新");
            totalFriendUserIdList.clear();
            getFriendsInfoList(newTaskFriendUserIdList);
            return;
        }
        updateFriendsUserIdList.clear();
        if (totalFriendUserIdList.size() <= 0) {
            DomesticLog.flow("更新好友信息完毕");
            return;
        }
        int size = totalFriendUserIdList.size();
        int max = 50;
        // Copies the first min(size, 50) ids from the head of the queue.
        for (int i = 0; i < size; i++) {
            if (i < max) {
                updateFriendsUserIdList.add(totalFriendUserIdList.get(i));
            }
        }
        int size2 = updateFriendsUserIdList.size();
        if (size2 <= 0) {
            return;
        }

        // 移除已经更新过的数据
        if (size2 < max) {
            totalFriendUserIdList.clear();
        } else {
            for (int i = 0; i < size2; i++) {
                if (i < size) {
                    totalFriendUserIdList.remove(0);
                }
            }
        }

        initCallBack();
        initIMCallback();
        DomesticLog.flow("更新好友信息 更新：" + size2);
        // The request is asynchronous, and the next batch starts only from imCallback's success or
        // fail handlers.
        RelationshipManager.getInstance().getFriendsInfo(updateFriendsUserIdList, imCallback);
    }

    /**
     * A null object can arrive here because friendsInfoMap may hold null for a user; a fresh
     * object replaces it.
     */
    private static void updateFriendsInfoMap(IMFriendsInfo imFriendsInfo, String userId, String tagName, String value) {
        IMFriendsInfo friendsInfo = imFriendsInfo;
        if (friendsInfo == null) {
            friendsInfo = new IMFriendsInfo();
        }
        // Every tag puts the object into the map, so a new user keeps all of its tags.
        friendsInfoMap.put(userId, friendsInfo);
        // Tag names other than the four below still leave the object stored in the map but set no
        // flag.
        if ("Talk".equals(tagName)) {
            friendsInfo.setHasTalk(AppUtil.toBoolean(value));
        } else if ("Video".equals(tagName)) {
            friendsInfo.setHasVideo(AppUtil.toBoolean(value));
            DomesticLog.flow("更新好友信息 video：" + userId);
        } else if ("VipTime".equals(tagName)) {
            long start = CommonUtil.toLong(value);
            DomesticLog.flow("更新好友信息 vip：" + start);
            // VIP is true only when the stored time is strictly later than the server time; e.g.
            // value 200 with server time 100 gives true, and 100 against 100 gives false.
            if (start > AppUtil.getServerTimeStamp()) {
                friendsInfo.setVip(true);
            } else {
                friendsInfo.setVip(false);
            }
        } else if ("SvipTime".equals(tagName)) {
            long start2 = CommonUtil.toLong(value);
            DomesticLog.flow("更新好友信息 sVip：" + start2);
            if (start2 > AppUtil.getServerTimeStamp()) {
                friendsInfo.setSVip(true);
            } else {
                friendsInfo.setSVip(false);
            }
        }
    }

    /**
     * Invalid entries are skipped individually, so one null result or empty user id does not stop
     * the rest of the batch.
     */
    private static void updateFriendsList(List<FriendInfoResult> list) {
        if (list == null) {
            return;
        }
        if (list.size() <= 0) {
            return;
        }
        for (FriendInfoResult friendInfoResult : list) {
            if (friendInfoResult == null) {
                continue;
            }
            String tempUserId = friendInfoResult.getUserID();
            if (TextUtils.isEmpty(tempUserId)) {
                continue;
            }
            FriendInfo friendInfo = friendInfoResult.getFriendInfo();
            if (friendInfo == null) {
                continue;
            }

            // 好友相关的自定义信息
            HashMap<String, byte[]> friendCustomInfo = friendInfo.getFriendCustomInfo();

            // 用户相关信息
            UserInfo userInfo = friendInfo.getUserInfo();

            // 用户相关的自定义信息
            HashMap<String, byte[]> info = null;

            if (userInfo != null) {
                info = userInfo.getCustomUserInfoString();
            }
            // Storing null replaces any earlier cached entry, so getFriendInfo returns null for
            // this user afterwards.
            if (friendCustomInfo == null && info == null) {
                friendsInfoMap.put(tempUserId, null);
                continue;
            }
            // Friend custom tags are applied before user custom tags, so a tag present in both
            // ends with the user-level value; an empty but non-null map leaves the existing cache
            // entry unchanged.
            if (friendCustomInfo != null && friendCustomInfo.size() > 0) {
                parseFriendsInfoCustom(friendCustomInfo, tempUserId);
            }
            if (info != null && info.size() > 0) {
                parseFriendsInfoCustom(info, tempUserId);
            }
        }
    }

    /**
     * Package-private entry points used by imCallback to advance the batch chain and store
     * results.
     */
    static void restartGetFriendsInfo() {
        startGetFriendsInfo();
    }

    static void applyFriendsInfoList(List callbackData) {
        updateFriendsList(callbackData);
    }

}
