package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.LiveReplay;

/**
 * A EventBus event sent when a live replay is double clicked to like it.
 */
public class FeedLiveReplayDoubleLikeEvent {
    /**
     * The live replay that was double clicked; it is stored without a null check.
     */
    public LiveReplay liveReplay;
    public FeedLiveReplayDoubleLikeEvent(LiveReplay liveReplay) {
        this.liveReplay = liveReplay;
    }
}
