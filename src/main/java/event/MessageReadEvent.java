/*
 * Immutable pair of an int type and an Object payload that receivers must cast.
 */
package event;

public class MessageReadEvent {
    private final int type;
    private final Object data;

    public MessageReadEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
