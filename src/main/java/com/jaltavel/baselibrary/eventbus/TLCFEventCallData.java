/*
 * Mutable call-event record holding three strings, two int codes and a long timestamp. Every field
 * defaults to null or zero, the setters may run in any order, and nothing is validated.
 */
package com.jaltavel.baselibrary.eventbus;

public class TLCFEventCallData {
    private String id;
    private String name;
    private String icon;
    private int callType;
    private int actionType;
    /**
     * The unit is not fixed here; the value is returned exactly as it was set.
     */
    private long timeStamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
