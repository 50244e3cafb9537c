/*
 * Immutable event carrying one connected flag, set once in the constructor and only readable after
 * that.
 */
package com.jaltavel.baselibrary.event;

public class TLCFNetworkChangeEvent {
    private final boolean connected;

    public TLCFNetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
