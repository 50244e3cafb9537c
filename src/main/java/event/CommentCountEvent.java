/*
 * Immutable event pairing a dynamic's ID with a comment count, both fixed at construction.
 */
package event;

public class CommentCountEvent {
    private final String dynamicId;
    private final int count;

    public CommentCountEvent(String dynamicId, int count) {
        this.dynamicId = dynamicId;
        this.count = count;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public int getCount() {
        return count;
    }
}
