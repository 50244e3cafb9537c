/*
 * Immutable like state for one dynamic: its ID, whether it is liked, and the like count, carried
 * as a string rather than a number.
 */
package event;

public class DynamicUpdateEvent {
    private final String dynamicId;
    private final boolean liked;
    private final String likeCount;

    public DynamicUpdateEvent(String dynamicId, boolean liked, String likeCount) {
        this.dynamicId = dynamicId;
        this.liked = liked;
        this.likeCount = likeCount;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getLikeCount() {
        return likeCount;
    }
}
