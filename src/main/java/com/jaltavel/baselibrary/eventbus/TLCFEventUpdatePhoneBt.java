/*
 * Mutable holder of one int state, which defaults to zero until set.
 */
package com.jaltavel.baselibrary.eventbus;

public class TLCFEventUpdatePhoneBt {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
