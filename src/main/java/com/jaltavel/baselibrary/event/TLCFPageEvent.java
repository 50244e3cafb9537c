/*
 * Immutable event wrapping one TLCFPageEventType; the constructor accepts any value, including
 * null, and the getter returns it unchanged.
 */
package com.jaltavel.baselibrary.event;

public class TLCFPageEvent {
    private final TLCFPageEventType eventType;

    public TLCFPageEvent(TLCFPageEventType eventType) {
        this.eventType = eventType;
    }

    public TLCFPageEventType getEventType() {
        return eventType;
    }
}
