package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.LiveReplay;

/**
 * A EventBus event to update the zan status of a live replay.
 */
public class DetailZanStatusUpdateEvent {
    public LiveReplay liveReplay;
    /**
     * The zan status to apply to liveReplay, sent with it rather than read from it.
     */
    public boolean zanStatus;
    public DetailZanStatusUpdateEvent(LiveReplay liveReplay, boolean zanStatus) {
        this.liveReplay = liveReplay;
        this.zanStatus = zanStatus;
    }
}
