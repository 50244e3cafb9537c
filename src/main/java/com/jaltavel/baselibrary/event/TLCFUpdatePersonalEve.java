/*
 * Immutable event pairing an int update type with a boolean force flag. Both are set once in the
 * constructor, and getForce returns the flag exactly as given.
 */
package com.jaltavel.baselibrary.event;

public class TLCFUpdatePersonalEve {
    private final int updateType;
    private final boolean force;

    public TLCFUpdatePersonalEve(int updateType, boolean force) {
        this.updateType = updateType;
        this.force = force;
    }

    public int getUpdateType() {
        return updateType;
    }

    public boolean getForce() {
        return force;
    }
}
