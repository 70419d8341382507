/*
 * Pairs a user id with a followed flag, both set by the constructor in public fields.
 */
package com.quaronia.live.helpers.events;

public class VideoFollowStatusUpdateEvent {
    public long userId;
    public boolean followed;

    public VideoFollowStatusUpdateEvent(long uid, boolean follow) {
        userId = uid;
        followed = follow;
    }
}
