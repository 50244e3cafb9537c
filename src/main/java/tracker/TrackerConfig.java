package tracker;

/** Settings of the local tracker: which upload strategy (an {@link EventType} code) it uses. */
public class TrackerConfig {
    private int uploadType = EventType.REAL_TIME.getCode();

    public TrackerConfig setEventType(int code) {
        uploadType = code;
        return this;
    }

    public int getUploadType() {
        return uploadType;
    }
}
