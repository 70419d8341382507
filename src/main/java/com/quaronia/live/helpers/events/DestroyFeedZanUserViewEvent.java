package com.quaronia.live.helpers.events;

/**
 * A EventBus event to destroy the zan user view of the given feed.
 */
public class DestroyFeedZanUserViewEvent {
    /**
     * Id of the feed whose zan user view should be destroyed.
     */
    public long feedId;
    public DestroyFeedZanUserViewEvent(long feedId) {
        this.feedId = feedId;
    }
}
