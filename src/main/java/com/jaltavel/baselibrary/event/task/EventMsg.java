/*
 * Immutable message handed to EventReceiver: an int message type and an int action, both fixed at
 * construction.
 */
package com.jaltavel.baselibrary.event.task;

public class EventMsg {
    private final int msgType;
    private final int action;

    public EventMsg(int msgType, int action) {
        this.msgType = msgType;
        this.action = action;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getAction() {
        return action;
    }
}
