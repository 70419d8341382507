package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.LiveReplay;

/**
 * A EventBus event sent when a live replay is deleted.
 */
public class LiveReplayDeletedEvent {
    /**
     * The live replay that was deleted; it is stored without a null check.
     */
    public LiveReplay liveReplay;
    public LiveReplayDeletedEvent(LiveReplay liveReplay) {
        this.liveReplay = liveReplay;
    }
}
