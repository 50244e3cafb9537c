/*
 * Immutable pair of a user ID and an int action code, both fixed at construction.
 */
package event;

public class CallActionEvent {
    private final String userId;
    private final int action;

    public CallActionEvent(String userId, int action) {
        this.userId = userId;
        this.action = action;
    }

    public String getUserId() {
        return userId;
    }

    public int getAction() {
        return action;
    }
}
