/*
 * Immutable event carrying one connected flag, set once in the constructor.
 */
package com.jaltavel.baselibrary.event;

public class EventChangeNet {
    private final boolean connected;

    public EventChangeNet(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
