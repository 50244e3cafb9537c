// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMSignalingManager): invitations live in this
// process. A listener is the phone of the user logged in when it was added (added logged out: of whoever is
// logged in). An invitation reaches the listeners of its invitees only; each accept, reject and cancel reaches
// every registered listener, and an invitation left unanswered for its timeout (seconds, 0 = none) times out.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMSignalingManager {
    static final int ERR_INVITE_NOT_FOUND = 8010;

    private final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();
    /** Whose phone each listener is on, when it was added while someone was logged in. */
    private final Map<V2TIMSignalingListener, String> owners = new ConcurrentHashMap<>();
    /** Open invitations: invite id to inviter. */
    private final Map<String, String> invitations = new ConcurrentHashMap<>();

    V2TIMSignalingManager() {}

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener == null) return;
        if (!listeners.contains(listener)) listeners.add(listener);
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user != null) owners.put(listener, user); else owners.remove(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        if (listener == null) return;
        listeners.remove(listener);
        owners.remove(listener);
    }

    /**
     * onlineUserOnly and offlinePushInfo are ignored here, while the SDK uses offlinePushInfo to
     * push the invitation to an invitee who is offline.
     */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        if (TextUtils.isEmpty(invitee)) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invitee is empty");
            return null;
        }
        return start(null, Collections.singletonList(invitee), data, timeout, callback);
    }

    public String inviteInGroup(String groupID, List<String> inviteeList, String data, boolean onlineUserOnly,
                                int timeout, V2TIMCallback callback) {
        if (TextUtils.isEmpty(groupID) || inviteeList == null || inviteeList.isEmpty()) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no group or no invitees");
            return null;
        }
        return start(groupID, new ArrayList<>(inviteeList), data, timeout, callback);
    }

    private String start(String groupID, List<String> invitees, String data, int timeout, V2TIMCallback callback) {
        String inviter = V2TIMManager.getInstance().getLoginUser();
        if (inviter == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        String inviteID = UUID.randomUUID().toString();
        invitations.put(inviteID, inviter);
        V2TIMManager.succeed(callback);
        V2TIMManager.post(() -> {
            for (V2TIMSignalingListener l : listeners) {
                String user = owners.get(l);
                if (invitees.contains(user != null ? user : V2TIMManager.getInstance().getLoginUser())) {
                    l.onReceiveNewInvitation(inviteID, inviter, groupID, new ArrayList<>(invitees), data);
                }
            }
        });
        if (timeout > 0) {
            V2TIMManager.postDelayed(() -> {
                if (invitations.remove(inviteID) == null) return;
                for (V2TIMSignalingListener l : listeners) l.onInvitationTimeout(inviteID, new ArrayList<>(invitees));
            }, timeout * 1000L);
        }
        return inviteID;
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        String me = answer(inviteID, callback);
        if (me == null) return;
        V2TIMManager.post(() -> {
            for (V2TIMSignalingListener l : listeners) l.onInviteeAccepted(inviteID, me, data);
        });
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        String me = answer(inviteID, callback);
        if (me == null) return;
        V2TIMManager.post(() -> {
            for (V2TIMSignalingListener l : listeners) l.onInviteeRejected(inviteID, me, data);
        });
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        String inviter = inviteID == null ? null : invitations.remove(inviteID);
        if (inviter == null) {
            V2TIMManager.fail(callback, ERR_INVITE_NOT_FOUND, "invitation not found");
            return;
        }
        V2TIMManager.succeed(callback);
        V2TIMManager.post(() -> {
            for (V2TIMSignalingListener l : listeners) l.onInvitationCancelled(inviteID, inviter, data);
        });
    }

    /** Ends the invitation for an accept or reject; returns who answered, or null after reporting the error. */
    private String answer(String inviteID, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        // The first accept or reject closes the invitation for every invitee, so in a group
        // invitation later answers fail with ERR_INVITE_NOT_FOUND and no timeout fires; the SDK
        // keeps the invitation open until each invitee has answered or timed out.
        if (inviteID == null || invitations.remove(inviteID) == null) {
            V2TIMManager.fail(callback, ERR_INVITE_NOT_FOUND, "invitation not found");
            return null;
        }
        V2TIMManager.succeed(callback);
        return me;
    }
}
