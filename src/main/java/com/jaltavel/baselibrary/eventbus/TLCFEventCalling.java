/*
 * Mutable holder of one int action type, which defaults to zero until set.
 */
package com.jaltavel.baselibrary.eventbus;

public class TLCFEventCalling {
    private int actionType;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
