/*
 * Immutable event carrying a single int type from its constructor.
 */
package events;

public class GuardOpenEvent {
    private final int type;

    public GuardOpenEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
