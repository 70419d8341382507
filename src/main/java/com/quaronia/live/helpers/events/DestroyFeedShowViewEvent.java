package com.quaronia.live.helpers.events;

/**
 * A EventBus event to destroy the feed show view of the given feed.
 */
public class DestroyFeedShowViewEvent {
    public DestroyFeedShowViewEvent(long feedId) {
        this.feedId = feedId;
    }

    /**
     * The initializer runs before the constructor body, so this -1 is always overwritten.
     */
    public long feedId = -1L;
}
