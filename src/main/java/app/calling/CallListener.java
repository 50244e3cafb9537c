/*
 * Fans each CallDelegate event out to every registered delegate, calling them one after another in
 * the order they were added, with the same arguments. Delegates sit in a copy-on-write list, so
 * each loop walks a snapshot: a delegate added while an event is being dispatched gets only later
 * events, and dispatch never throws ConcurrentModificationException.
 */
package app.calling;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Passes each call event on to every delegate added, in the order they were added. */
public class CallListener implements CallDelegate {
    /**
     * Each add copies the backing array, which suits a list written rarely and read on every
     * event; list order is dispatch order.
     */
    private final List<CallDelegate> delegates = new CopyOnWriteArrayList<>();

    public void addDelegate(CallDelegate delegate) {
        // Null is ignored, and a delegate already present (by equals) is not added again, so each
        // one receives an event only once.
        if (delegate != null && !delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // As in every method below, delegates run on the caller's thread; if one throws, the
        // exception leaves this method and the delegates after it miss that event.
        for (CallDelegate d : delegates) {
            d.onError(code, msg);
        }
    }

    @Override
    public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType) {
        for (CallDelegate d : delegates) {
            d.onInvited(sponsor, userIdList, isFromGroup, callType);
        }
    }

    @Override
    public void onGroupCallInviteeListUpdate(List<String> userIdList) {
        for (CallDelegate d : delegates) {
            d.onGroupCallInviteeListUpdate(userIdList);
        }
    }

    @Override
    public void onUserEnter(String userId) {
        for (CallDelegate d : delegates) {
            d.onUserEnter(userId);
        }
    }

    @Override
    public void onUserLeave(String userId) {
        for (CallDelegate d : delegates) {
            d.onUserLeave(userId);
        }
    }

    @Override
    public void onReject(String userId) {
        for (CallDelegate d : delegates) {
            d.onReject(userId);
        }
    }

    @Override
    public void onNoResp(String userId) {
        for (CallDelegate d : delegates) {
            d.onNoResp(userId);
        }
    }

    @Override
    public void onLineBusy(String userId) {
        for (CallDelegate d : delegates) {
            d.onLineBusy(userId);
        }
    }

    @Override
    public void onCallingCancel() {
        for (CallDelegate d : delegates) {
            d.onCallingCancel();
        }
    }

    @Override
    public void onCallingTimeout() {
        for (CallDelegate d : delegates) {
            d.onCallingTimeout();
        }
    }

    @Override
    public void onCallEnd() {
        for (CallDelegate d : delegates) {
            d.onCallEnd();
        }
    }

    @Override
    public void onSwitchToAudio(boolean success, String message) {
        for (CallDelegate d : delegates) {
            d.onSwitchToAudio(success, message);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
        for (CallDelegate d : delegates) {
            d.onUserVideoAvailable(userId, isVideoAvailable);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
        for (CallDelegate d : delegates) {
            d.onUserAudioAvailable(userId, isAudioAvailable);
        }
    }

    @Override
    public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
        for (CallDelegate d : delegates) {
            // Every delegate receives the same map instance, so a change one delegate makes is
            // seen by those called after it.
            d.onUserVoiceVolume(volumeMap);
        }
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        // Both quality arguments go to every delegate as the same instances, so a change one
        // delegate makes to the remote list is seen by the later ones.
        for (CallDelegate d : delegates) {
            d.onNetworkQuality(localQuality, remoteQuality);
        }
    }
}
