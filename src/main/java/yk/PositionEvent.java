/*
 * Immutable holder of one int position, set once at construction.
 */
package yk;

public class PositionEvent {
    private final int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
