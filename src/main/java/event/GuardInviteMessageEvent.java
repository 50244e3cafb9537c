/*
 * Immutable event holding an int guard type and a message typed only as Object, which receivers
 * must cast.
 */
package event;

public class GuardInviteMessageEvent {
    private final int guardType;
    private final Object message;

    public GuardInviteMessageEvent(int guardType, Object message) {
        this.guardType = guardType;
        this.message = message;
    }

    public int getGuardType() {
        return guardType;
    }

    public Object getMessage() {
        return message;
    }
}
