/*
 * Immutable event pairing an int like value with a long user id, both fixed in the constructor.
 */
package com.jaltavel.baselibrary.event;

public class TLCFLikeEvent {
    private final int like;
    private final long userId;

    public TLCFLikeEvent(int like, long userId) {
        this.like = like;
        this.userId = userId;
    }

    public int getLike() {
        return like;
    }

    public long getUserId() {
        return userId;
    }
}
