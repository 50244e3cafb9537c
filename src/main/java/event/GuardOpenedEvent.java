/*
 * Immutable event carrying one int guard type, set at construction.
 */
package event;

public class GuardOpenedEvent {
    private final int guardType;

    public GuardOpenedEvent(int guardType) {
        this.guardType = guardType;
    }

    public int getGuardType() {
        return guardType;
    }
}
