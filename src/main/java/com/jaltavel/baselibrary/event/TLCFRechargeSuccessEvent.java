/*
 * Immutable event carrying one int type, set once in the constructor.
 */
package com.jaltavel.baselibrary.event;

public class TLCFRechargeSuccessEvent {
    private final int type;

    public TLCFRechargeSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
