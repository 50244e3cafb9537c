/*
 * Immutable pair of an int type and an int result, both fixed in the constructor and only readable
 * after that.
 */
package com.jaltavel.baselibrary.eventbus;

public class TLCFEventPermission {
    private final int type;
    private final int result;

    public TLCFEventPermission(int type, int result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public int getResult() {
        return result;
    }
}
