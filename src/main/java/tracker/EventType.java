package tracker;

/** Upload strategy of tracker points: send each point at once, or in a later batch. */
public enum EventType {
    REAL_TIME(0),
    NEXT_KNOWN_MINUTER(1);

    private final int code;

    EventType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
