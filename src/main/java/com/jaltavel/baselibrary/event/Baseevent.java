/*
 * Immutable event carrying one string, fixed at construction and only readable after that.
 */
package com.jaltavel.baselibrary.event;

public class Baseevent {
    private final String string;

    public Baseevent(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
