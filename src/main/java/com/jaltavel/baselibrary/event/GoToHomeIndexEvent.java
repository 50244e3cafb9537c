/*
 * Immutable event carrying one int index, set once in the constructor.
 */
package com.jaltavel.baselibrary.event;

public class GoToHomeIndexEvent {
    private final int index;

    public GoToHomeIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
