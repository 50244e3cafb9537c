/*
 * Immutable event carrying one boolean useful flag, set once in the constructor.
 */
package com.jaltavel.baselibrary.event;

public class EventDomainState {
    private final boolean useful;

    public EventDomainState(boolean useful) {
        this.useful = useful;
    }

    public boolean isUseful() {
        return useful;
    }
}
